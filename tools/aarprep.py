#!/usr/bin/env python3
"""Prepares Android libraries (AARs) and resources for a Maven build (run by exec-maven-plugin).

Unpacks AAR classes onto the class path, copies the app's and libraries' res/ (rewritten for
Debian's aapt 1), merges library <service> elements into the manifest, merges assets, runs aapt
(R.java for the app and library packages, resources.ap_) and writes the test_config.properties
that Robolectric reads. Python 3 standard library only.
"""
import argparse, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
TOOLS = 'http://schemas.android.com/tools'
for prefix, uri in (('android', ANDROID), ('aapt', AAPT), ('tools', TOOLS)):
    ET.register_namespace(prefix, uri)

R_REF = re.compile(rb'([A-Za-z_][\w/$]*)/R\$(?:anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id'
                   rb'|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|transition|xml)\b')
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
ANDROID_ATTR = re.compile(r'<attr\b[^>]*?\bname="(android:[^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
INLINE_DIR = {'vector': 'drawable', 'animated-vector': 'drawable', 'selector': 'drawable', 'shape': 'drawable',
              'layer-list': 'drawable', 'pathInterpolator': 'interpolator'}


def read_list(path):
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p.endswith('.aar')]


def coords(aar):
    """(groupId, artifactId, version) from the local repository layout .../g/r/o/u/p/artifact/version/file."""
    parts = os.path.normpath(aar).split(os.sep)
    start = parts.index('repository') + 1
    return '.'.join(parts[start:-3]), parts[-3], parts[-2]


def aar_name(aar):
    g, a, v = coords(aar)
    return '%s_%s-%s' % (g, a, v)


def pom_deps(aar):
    """groupId:artifactId of the dependencies named in the AAR's POM."""
    pom = os.path.splitext(aar)[0] + '.pom'
    text = open(pom).read() if os.path.exists(pom) else ''
    text = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', text, flags=re.S)
    return set(re.findall(r'<dependency>\s*<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>', text))


def dependents_first(aars):
    """Orders AARs so that each comes before the libraries it depends on (aapt 1: the first -S wins)."""
    deps = {a: {b for b in aars if b != a and coords(b)[:2] in pom_deps(a)} for a in aars}
    order, left = [], sorted(aars, key=aar_name)
    while left:
        free = [a for a in left if not any(a in deps[b] for b in left)] or left[:1]
        order += free
        left = [a for a in left if a not in free]
    return order


def unzip_classes(aar, dest):
    """Unzips classes.jar and libs/*.jar of an AAR into a class directory."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as f, zipfile.ZipFile(f) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/') or entry.startswith('META-INF/') or entry.endswith('module-info.class'):
                            continue
                        target = os.path.join(dest, entry)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, 'wb') as out:
                            out.write(jar.read(entry))


def r_packages(aars):
    """Packages whose R the libraries' classes use, minus those that ship their own R."""
    used, shipped = set(), set()
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            if 'classes.jar' not in z.namelist():
                continue
            with z.open('classes.jar') as f, zipfile.ZipFile(f) as jar:
                for entry in jar.namelist():
                    if re.search(r'/R(\$\w+)?\.class$', entry):
                        shipped.add(entry.rsplit('/', 1)[0].replace('/', '.'))
                    elif entry.endswith('.class'):
                        data = jar.read(entry)
                        if b'/R$' in data:
                            used.update(m.decode().replace('/', '.') for m in R_REF.findall(data))
    return sorted(used - shipped - {'android'})


def rewrite_values(text):
    text = re.sub(r'<id(\s)', r'<item type="id"\1', text).replace('</id>', '</item>')
    return STYLEABLE.sub(lambda m: ANDROID_ATTR.sub(r'<attr name="\1"/>', m.group(0)), text)


def extract_inline(path, res_dir):
    """Moves each <aapt:attr> inline resource to its own file and points the parent's attribute at it."""
    tree = ET.parse(path)
    base = os.path.splitext(os.path.basename(path))[0]
    qualifier = os.path.basename(os.path.dirname(path)).partition('-')  # e.g. ('drawable', '-', 'v21')
    count = [0]

    def walk(parent):
        for child in list(parent):
            walk(child)
            if child.tag == '{%s}attr' % AAPT:
                inner = list(child)[0]
                tag = inner.tag.split('}')[-1]
                kind = INLINE_DIR.get(tag, 'animator')
                name = '%s__%d' % (base, count[0])
                count[0] += 1
                folder = os.path.join(res_dir, kind + qualifier[1] + qualifier[2])
                os.makedirs(folder, exist_ok=True)
                ET.ElementTree(inner).write(os.path.join(folder, name + '.xml'), encoding='utf-8', xml_declaration=True)
                prefix, _, attr = child.get('name').rpartition(':')
                parent.set(('{%s}' % ANDROID if prefix == 'android' else '') + attr, '@%s/%s' % (kind, name))
                parent.remove(child)
    walk(tree.getroot())
    tree.write(path, encoding='utf-8', xml_declaration=True)


def copy_res(src, dest, zip_prefix=None):
    """Copies a res/ tree (a directory, or a folder inside an AAR) and rewrites the copies for aapt 1."""
    if zip_prefix is None:
        files = [(os.path.relpath(os.path.join(d, f), src), os.path.join(d, f)) for d, _, fs in os.walk(src) for f in fs]
        read = lambda p: open(p, 'rb').read()
    else:
        z = zipfile.ZipFile(src)
        files = [(n[len(zip_prefix):], n) for n in z.namelist() if n.startswith(zip_prefix) and not n.endswith('/')]
        read = z.read
    inline = []
    for rel, origin in files:
        data = read(origin)
        if rel.endswith('.xml'):
            text = data.decode('utf-8')
            if rel.startswith('values'):
                text = rewrite_values(text)
            else:
                text = text.replace('="@id/', '="@+id/')
                if '<aapt:attr' in text:
                    inline.append(rel)
            data = text.encode('utf-8')
        target = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        with open(target, 'wb') as out:
            out.write(data)
    for rel in inline:
        extract_inline(os.path.join(dest, rel), dest)


def merge_manifest(app_manifest, aars, package, out):
    """The app manifest plus the libraries' <service> elements (tools: attributes dropped)."""
    tree = ET.parse(app_manifest)
    application = tree.getroot().find('application')
    name = '{%s}name' % ANDROID
    services = {s.get(name): s for s in application.findall('service')}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            if 'AndroidManifest.xml' not in z.namelist():
                continue
            lib = ET.fromstring(z.read('AndroidManifest.xml').decode('utf-8').replace('${applicationId}', package))
        for service in lib.findall('application/service'):
            for element in service.iter():
                for attr in [a for a in element.attrib if a.startswith('{%s}' % TOOLS)]:
                    del element.attrib[attr]
            same = services.get(service.get(name))
            if same is None:  # first declaration of this service
                services[service.get(name)] = service
                application.append(service)
            else:  # the same service declared by another library: merge attributes and children
                for key, value in service.attrib.items():
                    same.attrib.setdefault(key, value)
                same.extend(service)
    tree.write(out, encoding='utf-8', xml_declaration=True)


def write_compact_r(r_dir, package, others):
    """R mode 'compact': the app R with non-final nested classes, each other package's R extending it."""
    app_r = os.path.join(r_dir, package.replace('.', '/'), 'R.java')
    text = open(app_r).read()
    kinds = re.findall(r'public static final class (\w+) \{', text)
    open(app_r, 'w').write(text.replace('public static final class ', 'public static class '))
    for other in others:
        folder = os.path.join(r_dir, other.replace('.', '/'))
        os.makedirs(folder, exist_ok=True)
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (k, package, k) for k in kinds)
        open(os.path.join(folder, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (other, body))


def files_under(path):
    if os.path.isfile(path):
        return [path]
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(path) for f in fs)


def fingerprint(args, aars, paths):
    """SHA-1 of the arguments, this script, the AARs and the app's inputs (paths, mtimes, sizes)."""
    h = hashlib.sha1(repr(sorted(vars(args).items())).encode())
    h.update(open(__file__, 'rb').read())
    for p in aars + [f for top in paths for f in files_under(top)]:
        st = os.stat(p)
        h.update(('%s %d %d\n' % (p, st.st_mtime_ns, st.st_size)).encode())
    return h.hexdigest()


def main():
    ap = argparse.ArgumentParser(description=__doc__)
    ap.add_argument('--aars-compile', required=True, help='class path file of compile-scope AARs')
    ap.add_argument('--aars-all', required=True, help='class path file of all AARs (test scope)')
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--res', required=True)
    ap.add_argument('--assets', required=True)
    ap.add_argument('--package', required=True)
    ap.add_argument('--extra-packages', default='', help='app packages that get the same R, comma separated')
    ap.add_argument('--framework-res', required=True)
    ap.add_argument('--out', required=True, help='work directory, e.g. target/android')
    ap.add_argument('--r-dir', required=True)
    ap.add_argument('--classes', required=True)
    ap.add_argument('--test-classes', required=True)
    ap.add_argument('--r-mode', choices=['full', 'compact'], default='full')
    args = ap.parse_args()

    compile_aars = read_list(args.aars_compile)
    all_aars = dependents_first(sorted(set(read_list(args.aars_all)) | set(compile_aars)))
    out, stamp = os.path.abspath(args.out), os.path.join(os.path.abspath(args.out), 'fingerprint')
    config = os.path.join(args.test_classes, 'com/android/tools/test_config.properties')
    print_ = lambda msg: print('[aarprep] ' + msg, flush=True)
    digest = fingerprint(args, all_aars, [args.manifest, args.res, args.assets])
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(config):
        print_('up to date')
        return

    for d in ('aar', 'res', 'assets'):
        shutil.rmtree(os.path.join(out, d), ignore_errors=True)
    shutil.rmtree(args.r_dir, ignore_errors=True)
    os.makedirs(args.r_dir)

    for aar in all_aars:
        unzip_classes(aar, args.classes if aar in compile_aars else args.test_classes)

    res_dirs = [os.path.join(out, 'res', '_app')]
    if os.path.isdir(args.res):
        copy_res(args.res, res_dirs[0])
    else:
        os.makedirs(res_dirs[0])
    assets = os.path.join(out, 'assets')
    if os.path.isdir(args.assets):
        shutil.copytree(args.assets, assets)
    os.makedirs(assets, exist_ok=True)
    for aar in all_aars:
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for n in names:
                if n.startswith('assets/') and not n.endswith('/') and not os.path.exists(os.path.join(assets, n[7:])):
                    os.makedirs(os.path.dirname(os.path.join(assets, n[7:])), exist_ok=True)
                    with open(os.path.join(assets, n[7:]), 'wb') as f:
                        f.write(z.read(n))
        if any(n.startswith('res/') and not n.endswith('/') for n in names):
            res_dirs.append(os.path.join(out, 'res', aar_name(aar)))
            copy_res(aar, res_dirs[-1], 'res/')

    manifest = os.path.join(out, 'AndroidManifest.xml')  # aapt 1 wants this exact file name
    merge_manifest(args.manifest, all_aars, args.package, manifest)

    extra = [p for p in args.extra_packages.split(',') if p]
    packages = sorted(set(r_packages(all_aars) + extra) - {args.package})
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', args.framework_res,
           '-J', args.r_dir, '-F', apk, '-A', assets]
    for d in res_dirs:
        cmd += ['-S', d]
    if args.r_mode == 'full':
        cmd += ['--extra-packages', ':'.join(packages)]
    open(os.path.join(out, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
    print_('aapt: %d res dirs, %d R packages' % (len(res_dirs), len(packages) + 1))
    if subprocess.call(cmd) != 0:
        sys.exit('[aarprep] aapt failed; command in ' + os.path.join(out, 'aapt-command.txt'))
    if args.r_mode == 'compact':
        write_compact_r(args.r_dir, args.package, packages)

    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (apk, manifest, assets, args.package))
    open(stamp, 'w').write(digest)
    print_('done')


if __name__ == '__main__':
    main()
