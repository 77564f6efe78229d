#!/usr/bin/env python3
"""Compiles every Java source of the project (src/main/java, stubs/ and the generated R classes),
ignoring the build's exclusion list, and prints javac's errors grouped by file, most first.

usage: python3 build/all-errors.py [--list] [PATH_PREFIX ...]
  run `mvn -o -q compile` once before, so that target/ holds the class path and the R classes;
  --list prints only the files that have errors; a PATH_PREFIX keeps the report to files under it.
"""
import collections
import fcntl
import glob
import os
import re
import subprocess
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
args = [a for a in sys.argv[1:] if not a.startswith('--')]
only_list = '--list' in sys.argv

sources = []
for top in ('src/main/java', 'stubs', 'target/generated-sources/aapt'):
    sources += glob.glob(os.path.join(ROOT, top, '**', '*.java'), recursive=True)
classpath = [os.path.join(TARGET, 'classes')] + open(os.path.join(TARGET, 'classpath.txt')).read().strip().split(os.pathsep)
out = tempfile.mkdtemp()
with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as f:
    f.write('\n'.join('"%s"' % s for s in sources))
    argfile = f.name
lock = open(os.path.join(TARGET, '.android.lock'), 'w')
fcntl.flock(lock, fcntl.LOCK_EX)    # not while build/android.py rewrites the R classes
result = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none',
                         '-d', out, '-cp', os.pathsep.join(classpath), '@' + argfile],
                        capture_output=True, text=True)
lock.close()
errors = collections.defaultdict(list)
for m in re.finditer(r'^(/\S+\.java):(\d+): error: (.*)$', result.stderr, re.M):
    path = os.path.relpath(m.group(1), ROOT)
    errors[path].append(f'{m.group(2)}: {m.group(3)}')
shown = {p: e for p, e in errors.items() if not args or any(p.startswith(a) for a in args)}
for path, lines in sorted(shown.items(), key=lambda kv: (-len(kv[1]), kv[0])):
    if only_list:
        print(path)
        continue
    print(f'== {path} ({len(lines)})')
    for line in lines:
        print('   ' + line)
if not only_list:
    print(f'{sum(len(e) for e in shown.values())} errors in {len(shown)} files')
