#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

usage: android.py TARGET_DIR FRAMEWORK_RES_APK

- unpacks each AAR listed in TARGET/aars.txt (maven-dependency-plugin build-classpath) and puts its
  classes.jar and libs/*.jar into TARGET/classes, so that they are on the compile and test class paths;
- jetifies material-calendarview (it still uses android.support) with jetifier-processor;
- filters each AAR's res/ for Debian's aapt v1 and its API-29 framework table (rules R1-R11 of the
  reading notes), links them with src/main/res into TARGET/resources.ap_ and writes R.java for the
  app and each library package into TARGET/generated-sources/aapt;
- writes com/android/tools/test_config.properties, through which Robolectric finds the manifest,
  the resources and the assets.
"""
import fcntl
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = sys.argv[2]
ROOT = os.path.dirname(TARGET)
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
APP_PACKAGE = 'com.weldazo.hrstudio'
JETIFY = ('material-calendarview',)
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def aar_list():
    text = open(os.path.join(TARGET, 'aars.txt')).read().strip()
    return sorted(p for p in text.split(os.pathsep) if p.endswith('.aar'))


def jetify(aar, out):
    jars = os.path.join(TARGET, 'jetifier', '*')
    subprocess.run(['java', '-cp', jars, os.path.join(ROOT, 'build', 'Jetify.java'), aar, out], check=True)


def unpack(aar):
    """Unpacks one AAR into TARGET/aar/NAME once; returns that folder."""
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(TARGET, 'aar', name)
    stamp = os.path.join(folder, '.unpacked')
    if os.path.exists(stamp):
        return folder
    shutil.rmtree(folder, ignore_errors=True)
    os.makedirs(folder)
    if any(name.startswith(j) for j in JETIFY):
        jetified = os.path.join(TARGET, 'aar', name + '-jetified.aar')
        jetify(aar, jetified)
        aar = jetified
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    jars = [os.path.join(folder, 'classes.jar')]
    libs = os.path.join(folder, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    classes = os.path.join(TARGET, 'classes')
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith('/') or entry.endswith('module-info.class') or entry.startswith('META-INF/') and entry.endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                    continue
                z.extract(entry, classes)
    open(stamp, 'w').close()
    return folder


def framework_attrs():
    """Public attributes of the framework table that aapt links against."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout
    names = set()
    for m in re.finditer(r'spec resource 0x\w+ android:attr/(\w+): flags=0x(\w+)', out):
        if int(m.group(2), 16) & 0x40000000:
            names.add(m.group(1))
    return names


VERSION_QUALIFIER = re.compile(r'-v(\d+)$')


def filter_res(src, dst, known, removed):
    """Copies one AAR's res/ to dst, applying the rules R1-R6 and R8-R11; records R5's removals."""
    macros = {}
    for folder in sorted(os.listdir(src)):
        if not folder.startswith('values'):
            continue
        for f in os.listdir(os.path.join(src, folder)):
            text = open(os.path.join(src, folder, f), encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()

    def expand(value):
        for _ in range(10):
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], value)
            if new == value:
                break
            value = new
        return value

    def unknown(attr):
        return attr not in known

    for folder in sorted(os.listdir(src)):
        m = VERSION_QUALIFIER.search(folder)
        if m and int(m.group(1)) > 29:                                        # R1
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, folder, f))
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)   # R2
            text = expand(text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)  # R3
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"',                              # R4
                          lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s+\w+(?::\w+)?="\?android:attr/(\w+)"',                 # R6 (attributes)
                          lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s*<item name="[^"]+">\s*\?android:attr/(\w+)\s*</item>',  # R6 (items)
                          lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            if folder.startswith('values'):
                def styleable(m):
                    seen = set()

                    def attr(a):
                        name = a.group(1)
                        if name.startswith('android:') and unknown(name[8:]):          # R5
                            removed.add((m.group(1), name[8:]))
                            return ''
                        if name in seen:                                            # R8
                            return ''
                        seen.add(name)
                        return a.group(0)
                    body = re.sub(r'\s*<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(2), flags=re.S)
                    return m.group(0)[:m.start(2) - m.start(0)] + body + '</declare-styleable>'
                text = re.sub(r'<declare-styleable name="([^"]+)"[^>]*>(.*?)</declare-styleable>', styleable, text, flags=re.S)
                text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',           # R5 (styles)
                              lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)
                text = re.sub(r'(<attr) format="[^"]*" (name="android:\w+")', r'\1 \2', text)  # R10
                text = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r'\1', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',                 # R11
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            if folder.startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)                                 # R9
            open(os.path.join(dst, folder, f), 'w', encoding='utf-8').write(text)


def manifest_package(folder):
    text = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def fingerprint(paths):
    h = hashlib.sha1()
    for top in paths:
        for base, _, files in sorted(os.walk(top)) if os.path.isdir(top) else [(os.path.dirname(top), [], [os.path.basename(top)])]:
            for f in sorted(files):
                p = os.path.join(base, f)
                if os.path.exists(p):
                    h.update(p.encode())
                    h.update(str(os.path.getmtime(p)).encode())
    return h.hexdigest()


def fix_r(gen, removed):
    """R7: each styleable index that R5 removed is aliased to its app-namespace twin where there is one."""
    for base, _, files in os.walk(gen):
        for f in files:
            if f != 'R.java':
                continue
            path = os.path.join(base, f)
            text = open(path, encoding='utf-8').read()
            extra = []
            for styleable, attr in sorted(removed):
                field = f'{styleable}_android_{attr}'
                twin = f'{styleable}_{attr}'
                value = re.search(rf'\b{twin}\s*=\s*(\d+);', text)
                if re.search(rf'\b{field}\s*=', text) or not value:
                    continue
                extra.append(f'        public static final int {field} = {value.group(1)};\n')
            if extra:
                text = re.sub(r'(public static final class styleable \{\s*\n)', lambda m: m.group(1) + ''.join(extra), text, count=1)
                open(path, 'w', encoding='utf-8').write(text)


def main():
    aars = aar_list()
    folders = [unpack(a) for a in aars]
    gen = os.path.join(TARGET, 'generated-sources', 'aapt')
    apk = os.path.join(TARGET, 'resources.ap_')
    inputs = [MANIFEST, APP_RES, os.path.join(TARGET, 'aars.txt'), os.path.abspath(__file__)]
    stamp = os.path.join(TARGET, 'aapt.stamp')
    print_ = fingerprint(inputs)
    if not (os.path.exists(stamp) and open(stamp).read() == print_ and os.path.exists(apk)):
        known = framework_attrs()
        removed = set()
        res_args, packages = [], []
        filtered = os.path.join(TARGET, 'aar-res')
        shutil.rmtree(filtered, ignore_errors=True)
        for folder in folders:
            res = os.path.join(folder, 'res')
            package = manifest_package(folder)
            if os.path.isdir(res) and os.listdir(res):
                dst = os.path.join(filtered, os.path.basename(folder))
                filter_res(res, dst, known, removed)
                res_args += ['-S', dst]
            if os.path.exists(os.path.join(folder, 'R.txt')) and os.path.getsize(os.path.join(folder, 'R.txt')) > 0 \
                    and package not in packages and package != APP_PACKAGE:
                packages.append(package)
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ['aapt', 'package', '-f', '-m', '-M', MANIFEST, '-I', FRAMEWORK, '--auto-add-overlay']
        if os.path.isdir(APP_RES):
            cmd += ['-S', APP_RES]
        cmd += res_args + ['--extra-packages', ':'.join(packages), '-J', gen, '-F', apk]
        if os.path.isdir(ASSETS):
            cmd += ['-A', ASSETS]
        subprocess.run(cmd, check=True)
        fix_r(gen, removed)
        open(stamp, 'w').write(print_)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n')
        f.write(f'android_resource_apk={apk}\n')
        if os.path.isdir(ASSETS):
            f.write(f'android_merged_assets={ASSETS}\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    os.makedirs(TARGET, exist_ok=True)
    with open(os.path.join(TARGET, '.android.lock'), 'w') as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)    # one run at a time in this target folder
        main()
