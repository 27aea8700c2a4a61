#!/usr/bin/env python3
"""The Android part of the build, run by Maven (antrun) before the compilers; AGP's work, in short:
- unpacks each AAR in target/aars: its classes.jar and libs/*.jar onto the class path (target/classes),
  its res/ made readable for Debian's aapt2 (which knows API 29: no <macro>, no -v30+ folders, no newer
  framework attrs) and compiled;
- compiles src/main/res and links it over the AARs' res, against Debian's framework-res.apk, into
  target/resources.ap_ and the app's R; the ids that the code holds as numbers (com/valmevio/notes/R.java
  and the literal-id tables) are kept through --stable-ids;
- writes one R per AAR package with that AAR's symbols and the ids of the linked table;
- writes BuildConfig and Robolectric's com/android/tools/test_config.properties.
usage: resources.py BASEDIR TARGET"""
import glob
import os
import re
import subprocess
import sys
import zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
PACKAGE = 'com.valmevio.notes'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
JAVA = os.path.join(BASE, 'src/main/java')
ID_TABLES = ['com/valmevio/notes/R.java', 'app/media/compat/DrawableIds.java', 'app/media/compat/ColorResources.java',
             'app/anim/AnimRes.java', 'app/resources/IdResources.java', 'app/resources/StringResources.java',
             'app/picture/StringResIds.java', 'shimmer/res/ShimmerColorIds.java', 'permissionx/core/DrawableRes.java',
             'permissionx/core/IdRes.java', 'permissionx/core/LayoutRes.java', 'permissionx/core/StringRes.java',
             'permissionx/core/StyleRes.java']
R_SRC = os.path.join(TARGET, 'generated-sources/r')
CLASSES = os.path.join(TARGET, 'classes')
AAPT = os.path.join(TARGET, 'aapt')


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(f'{cmd[0]} {cmd[1]} failed:\n{r.stdout}{r.stderr}')


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if not os.path.exists(path) or open(path).read() != text:
        open(path, 'w').write(text)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))


def fit_res(res, known):
    """Rewrites an AAR's res/ in place for aapt2 of API 29."""
    for d in glob.glob(os.path.join(res, '*')):
        if re.search(r'-v(3\d|[4-9]\d)($|-)', os.path.basename(d)):
            subprocess.run(['rm', '-rf', d])
    macros = {}
    for p in glob.glob(os.path.join(res, 'values*/*.xml')):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()))
    for p in glob.glob(os.path.join(res, '*/*.xml')):
        t = old = open(p, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        while '@macro/' in t:
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        # A styleable slot of a framework attr that API 29 lacks becomes a local attr of the same field name.
        t = re.sub(r'<attr name="android:(\w+)"\s*/>',
                   lambda m: m.group(0) if m.group(1) in known else
                   f'<attr name="android_{m.group(1)}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>', t)
        if t != old:
            open(p, 'w', encoding='utf-8').write(t)


def unpack_aars():
    """Returns [(name, dir)] of the AARs, unpacked and compiled where the AAR is newer than its stamp."""
    known = None
    aars = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars/*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(TARGET, 'aar', name)
        stamp = os.path.join(d, '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            subprocess.run(['rm', '-rf', d])
            zipfile.ZipFile(aar).extractall(d)
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs/*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(CLASSES, [n for n in z.namelist() if n.endswith('.kotlin_module') or (
                            n.endswith('.class') and 'module-info' not in n and not n.startswith('META-INF/'))])
            if os.path.isdir(os.path.join(d, 'res')):
                known = known or framework_attrs()
                fit_res(os.path.join(d, 'res'), known)
                run('aapt2', 'compile', '--dir', os.path.join(d, 'res'), '-o', os.path.join(d, 'res.zip'))
            open(stamp, 'w').close()
        aars.append((name, d))
    return aars


def stable_ids(res_dirs):
    """The ids the code holds as numbers, as aapt2 --stable-ids lines."""
    types = {0x02: 'animator', 0x09: 'id', 0x11: 'string'}
    values = {}
    for rel in ID_TABLES:
        path = os.path.join(JAVA, rel)
        if not os.path.exists(path):
            continue
        section = None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'class (\w+)', line)
            if m:
                section = m.group(1)
            m = re.search(r'static int (\w+)\s*=\s*(\d+|0x[0-9a-fA-F]+);', line)
            if m:
                v = int(m.group(2), 0)
                if rel.endswith('R.java') and section != 'R':
                    types[(v >> 16) & 0xff] = section
                values[(v >> 16) & 0xff, m.group(1)] = v
    styles = {}
    for d in res_dirs:
        for p in glob.glob(os.path.join(d, 'values*/*.xml')):
            for s in re.findall(r'<style name="([^"]+)"', open(p, encoding='utf-8').read()):
                styles[s.replace('.', '_')] = s
    lines = []
    for (t, name), v in sorted(values.items(), key=lambda kv: kv[1]):
        if t in types and types[t] != 'styleable':
            lines.append(f'{PACKAGE}:{types[t]}/{styles.get(name, name) if types[t] == "style" else name} = 0x{v:08x}\n')
    return ''.join(lines)


def parse_rtxt(path):
    """R.txt as {(type, name): (java type, value)}."""
    symbols = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[parts[1], parts[2]] = (parts[0], parts[3].strip())
    return symbols


def aar_r_classes(aars, table):
    by_package = {}
    for name, d in aars:
        rtxt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(manifest) or not os.path.getsize(rtxt):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        by_package.setdefault(package, set()).update(parse_rtxt(rtxt))
    for package, keys in by_package.items():
        if package == PACKAGE:
            continue
        sections = {}
        for t, name in sorted(keys):
            if (t, name) in table:
                jt, v = table[t, name]
                sections.setdefault(t, []).append(f'    public static {jt} {name} = {v};\n')
        body = ''.join(f'  public static final class {t} {{\n{"".join(s)}  }}\n' for t, s in sorted(sections.items()))
        write(os.path.join(R_SRC, package.replace('.', '/'), 'R.java'),
              f'package {package};\n\npublic final class R {{\n{body}}}\n')


def main():
    os.makedirs(AAPT, exist_ok=True)
    aars = unpack_aars()
    app_res = os.path.join(BASE, 'src/main/res')
    inputs = [os.path.join(d, 'res.zip') for _, d in aars if os.path.exists(os.path.join(d, 'res.zip'))]
    if os.path.isdir(app_res):
        app_zip = os.path.join(AAPT, 'app.zip')
        if os.path.exists(app_zip):
            os.remove(app_zip)
        run('aapt2', 'compile', '--dir', app_res, '-o', app_zip)
        inputs.append(app_zip)
    ids = os.path.join(AAPT, 'stable-ids.txt')
    write(ids, stable_ids([app_res] + [os.path.join(d, 'res') for _, d in aars]))
    manifest = os.path.join(BASE, 'src/main/AndroidManifest.xml')
    link = ['aapt2', 'link', '-o', os.path.join(TARGET, 'resources.ap_'), '-I', FRAMEWORK, '--manifest', manifest,
            '--auto-add-overlay', '--non-final-ids', '--stable-ids', ids, '--java', R_SRC,
            '--output-text-symbols', os.path.join(AAPT, 'R.txt')]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        link += ['-A', assets]
    for z in inputs:
        link += ['-R', z]
    run(*link)
    aar_r_classes(aars, parse_rtxt(os.path.join(AAPT, 'R.txt')))
    write(os.path.join(R_SRC, PACKAGE.replace('.', '/'), 'BuildConfig.java'),
          f'package {PACKAGE};\n\npublic final class BuildConfig {{\n'
          f'  public static final String APPLICATION_ID = "{PACKAGE}";\n}}\n')
    write(os.path.join(CLASSES, 'com/android/tools/test_config.properties'),
          f'android_merged_manifest={manifest}\nandroid_merged_assets={assets}\n'
          f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\nandroid_custom_package={PACKAGE}\n')


main()
