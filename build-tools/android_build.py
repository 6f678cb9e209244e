#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path, and Debian's aapt (v1) cannot read some resources of the newer
libraries. This script:
 1. unzips each AAR that Maven resolved (lists written by maven-dependency-plugin) and puts its
    classes into target/classes (test-only AARs into target/test-classes);
 2. copies the libraries' res/ and the app's res/ into target/, rewriting the copies where aapt v1
    cannot read them (the meaning stays the same);
 3. links them with aapt against Debian's framework-res.apk (plus a small stub apk for the newer
    framework attrs and colours), writing R.java for the app and every library package, and the
    resources apk, merged manifest and test_config.properties that Robolectric reads.
Usage: android_build.py <project dir>
       android_build.py <project dir> --restore-library-classes   (after compilation: see below)
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1])
RESTORE = len(sys.argv) > 2 and sys.argv[2] == '--restore-library-classes'
# First-commit copies of classes that a library also holds: the library's own class is put back
# over the compiled copy, so the library's users run on the class they were built against.
LIBRARY_CLASSES = ['androidx/activity/ComponentDialog']
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
APP_PACKAGE = 'com.velbetra.burnittimer'
ET.register_namespace('android', ANDROID_NS)
ET.register_namespace('tools', 'http://schemas.android.com/tools')


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith('.aar')]


def unzip_aar(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(TARGET, 'aars', name)
    if not os.path.exists(os.path.join(dest, '.done')):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        open(os.path.join(dest, '.done'), 'w').close()
    return dest


def copy_classes(aar_dir, out):
    jars = [os.path.join(aar_dir, 'classes.jar')] + glob.glob(os.path.join(aar_dir, 'libs', '*.jar'))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if info.is_dir() or info.filename.startswith('META-INF/') and not info.filename.endswith('.kotlin_module'):
                    continue
                target = os.path.join(out, info.filename)
                if not os.path.exists(target):
                    z.extract(info, out)


# ---------- resource rewrites for aapt v1 ----------

def rewrite_inline_attrs(path, text, counter):
    """<aapt:attr name="android:drawable"><vector .../></aapt:attr> -> a file of its own."""
    if '<aapt:attr' not in text:
        return text
    folder = os.path.dirname(path)
    stem = os.path.splitext(os.path.basename(path))[0]
    pattern = re.compile(r'<aapt:attr\s+name="([^"]+)"\s*>(.*?)</aapt:attr>', re.S)
    while True:
        m = pattern.search(text)
        if not m:
            break
        counter[0] += 1
        child_name = '%s__%d' % (stem, counter[0])
        body = m.group(2).strip()
        tag = re.match(r'<([\w:-]+)', body).group(1)
        if 'xmlns:android' not in body.split('>')[0]:
            body = body.replace('<' + tag, '<%s xmlns:android="%s"' % (tag, ANDROID_NS), 1)
        if 'aapt:' in body and 'xmlns:aapt' not in body.split('>')[0]:
            body = body.replace('<' + tag, '<%s xmlns:aapt="http://schemas.android.com/aapt"' % tag, 1)
        body = rewrite_inline_attrs(os.path.join(folder, child_name + '.xml'), body, counter)
        with open(os.path.join(folder, child_name + '.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body)
        res_type = os.path.basename(folder).split('-')[0]
        attr = m.group(1)
        # the enclosing element gets the attribute pointing at the new file
        stack = []
        for t in re.finditer(r'<(/?)([\w:.-]+)[^>]*?(/?)>', text[:m.start()]):
            if t.group(1):
                stack.pop()
            elif not t.group(3):
                stack.append(t)
        head_end = stack[-1].end() - 1
        ref = ' %s="@%s/%s"' % (attr, res_type, child_name)
        text = text[:head_end] + ref + text[head_end:]
        m = pattern.search(text)
        text = text[:m.start()] + text[m.end():]
    return text


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()
    return macros


def expand_macros(text, macros):
    for _ in range(10):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def rewrite_res_file(path, macros, counter):
    text = open(path, encoding='utf-8').read()
    orig = text
    folder = os.path.basename(os.path.dirname(path))
    text = rewrite_inline_attrs(path, text, counter)
    if macros:
        text = expand_macros(text, macros)
    if folder.startswith('values'):
        text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    if text != orig:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


# ---------- a stub of the newer framework resources ----------

def framework_names():
    cache = os.path.join(TARGET, 'framework-names.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+)', out)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    return set(open(cache).read().split())


def android_all_ids(res_type, classpath_jar):
    out = subprocess.run(['javap', '-constants', '-cp', classpath_jar, 'android.R$' + res_type],
                         capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in
            re.finditer(r'public static final int (\w+) = (-?\d+);', out)}


def build_framework_stub(res_dirs):
    known = framework_names()
    wanted = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            for name in re.findall(r'\bandroid:(\w+)=', text):
                wanted.add('attr/' + name)
            for name in re.findall(r'name="android:(\w+)"', text):
                wanted.add('attr/' + name)
            for t, name in re.findall(r'@android:(\w+)/(\w+)', text):
                wanted.add(t + '/' + name)
            for name in re.findall(r'\?android:(?:attr/)?(\w+)', text):
                wanted.add('attr/' + name)
    missing = sorted(w for w in wanted if w not in known)
    stub_dir = os.path.join(TARGET, 'framework-stub')
    stub_apk = os.path.join(TARGET, 'framework-stub.apk')
    if not missing:
        return None
    jar = glob.glob(os.path.expanduser(
        '~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))[0]
    ids = {}
    publics, defs = [], []
    for item in missing:
        res_type, name = item.split('/')
        if res_type not in ids:
            ids[res_type] = android_all_ids(res_type, jar)
        if name not in ids[res_type]:
            continue
        publics.append('<public type="%s" name="%s" id="0x%08x"/>' % (res_type, name, ids[res_type][name]))
        if res_type == 'attr':
            defs.append('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' % name)
        elif res_type == 'color':
            defs.append('<color name="%s">#ff000000</color>' % name)
        elif res_type == 'dimen':
            defs.append('<dimen name="%s">0dp</dimen>' % name)
        elif res_type == 'style':
            defs.append('<style name="%s"/>' % name)
        else:
            defs.append('<item type="%s" name="%s">@null</item>' % (res_type, name))
    shutil.rmtree(stub_dir, ignore_errors=True)
    os.makedirs(os.path.join(stub_dir, 'res', 'values'))
    with open(os.path.join(stub_dir, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    with open(os.path.join(stub_dir, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n%s\n%s\n</resources>\n' % ('\n'.join(defs), '\n'.join(publics)))
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(stub_dir, 'AndroidManifest.xml'),
                    '-S', os.path.join(stub_dir, 'res'), '-I', FRAMEWORK, '-F', stub_apk], check=True)
    return stub_apk


# ---------- manifest ----------

def merged_manifest(lib_dirs, out_path):
    tree = ET.parse(os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
    root = tree.getroot()
    app = root.find('application')
    perms = {p.get('{%s}name' % ANDROID_NS) for p in root.findall('uses-permission')}
    names = {c.get('{%s}name' % ANDROID_NS) for c in app}
    for lib in lib_dirs:
        path = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(path):
            continue
        lib_root = ET.parse(path).getroot()
        for p in lib_root.findall('uses-permission'):
            name = p.get('{%s}name' % ANDROID_NS)
            if name not in perms:
                perms.add(name)
                root.insert(0, p)
        lib_app = lib_root.find('application')
        if lib_app is None:
            continue
        for comp in lib_app:
            name = comp.get('{%s}name' % ANDROID_NS)
            if comp.tag in ('activity', 'service', 'receiver', 'provider') and name not in names:
                names.add(name)
                app.append(comp)
    text = ET.tostring(root, encoding='unicode')
    text = text.replace('${applicationId}', APP_PACKAGE)
    text = re.sub(r'\s+tools:\w+="[^"]*"', '', text)
    text = re.sub(r'\s+xmlns:tools="[^"]*"', '', text)
    text = re.sub(r'\s+ns\d+:\w+="[^"]*"', '', text)
    with open(out_path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text)


def package_of(lib_dir):
    path = os.path.join(lib_dir, 'AndroidManifest.xml')
    if not os.path.exists(path):
        return None
    return ET.parse(path).getroot().get('package')


def main():
    main_aars = read_list('aars-main.txt')
    test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    lib_dirs = []
    for aar in main_aars:
        d = unzip_aar(aar)
        copy_classes(d, classes)
        lib_dirs.append(d)
    for aar in test_aars:
        copy_classes(unzip_aar(aar), test_classes)

    res_root = os.path.join(TARGET, 'res')
    shutil.rmtree(res_root, ignore_errors=True)
    app_res = os.path.join(res_root, 'app')
    shutil.copytree(os.path.join(BASE, 'src', 'main', 'res'), app_res)
    res_dirs = [app_res]
    packages = []
    for d in lib_dirs:
        pkg = package_of(d)
        if pkg and pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            dest = os.path.join(res_root, os.path.basename(d))
            shutil.copytree(os.path.join(d, 'res'), dest)
            res_dirs.append(dest)
    macros = collect_macros(res_dirs)
    counter = [0]
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            rewrite_res_file(path, macros, counter)
    stub = build_framework_stub(res_dirs)

    manifest = os.path.join(TARGET, 'AndroidManifest.xml')
    merged_manifest(lib_dirs, manifest)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-M', manifest,
           '-I', FRAMEWORK]
    if stub:
        cmd += ['-I', stub]
    for res in res_dirs:
        cmd += ['-S', res]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '--extra-packages', ':'.join(packages), '-F', apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)

    config_dir = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % apk)
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def restore_library_classes():
    classes = os.path.join(TARGET, 'classes')
    for aar in read_list('aars-main.txt'):
        jar = os.path.join(unzip_aar(aar), 'classes.jar')
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if any(info.filename == c + '.class' or info.filename.startswith(c + '$') for c in LIBRARY_CLASSES):
                    z.extract(info, classes)


if __name__ == '__main__':
    restore_library_classes() if RESTORE else main()
