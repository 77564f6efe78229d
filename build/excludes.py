#!/usr/bin/env python3
"""Rewrites the exclusion list of maven-compiler-plugin in pom.xml: every Java source (src/main/java and
stubs/) that does not compile yet, or that needs one that does not, is kept out; everything else is in.

usage: python3 build/excludes.py        (after one `mvn -o -q compile`, so that target/ holds the class path)
It compiles the sources with javac, drops the files with errors and repeats until the rest compiles.
"""
import glob
import os
import re
import subprocess
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
ROOTS = ('src/main/java', 'stubs')

sources = {}
for top in ROOTS:
    for path in glob.glob(os.path.join(ROOT, top, '**', '*.java'), recursive=True):
        sources[path] = os.path.relpath(path, os.path.join(ROOT, top))
generated = glob.glob(os.path.join(TARGET, 'generated-sources', 'aapt', '**', '*.java'), recursive=True)
classpath = [os.path.join(TARGET, 'classes')] + open(os.path.join(TARGET, 'classpath.txt')).read().strip().split(os.pathsep)

included = set(sources)
while True:
    out = tempfile.mkdtemp()
    with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as f:
        f.write('\n'.join('"%s"' % s for s in sorted(included) + generated))
    result = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none', '-d', out,
                             '-cp', os.pathsep.join(classpath), '@' + f.name], capture_output=True, text=True)
    failing = set(re.findall(r'^(/\S+\.java):\d+: error', result.stderr, re.M)) & included
    print(f'{len(included)} sources, {len(failing)} with errors', file=sys.stderr)
    if not failing:
        if result.returncode != 0:
            sys.exit(result.stderr)
        break
    included -= failing

excluded = sorted(sources[p] for p in sources if p not in included)
pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
lines = ''.join(f'            <exclude>{e}</exclude>\n' for e in excluded)
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, count=1, flags=re.S)
open(os.path.join(ROOT, 'pom.xml'), 'w', encoding='utf-8').write(pom)
print(f'{len(excluded)} of {len(sources)} sources excluded')
