#!/usr/bin/env python3
"""Unpacks the library AARs copied to target/aars (classes into target/classes; the test AARs of
target/test-aars into target/test-classes), filters their
resources for Debian's aapt (framework API 29) and runs aapt once: R for the app and every
library package, and the resource apk that Robolectric reads (target/app-res.apk)."""
import glob, os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1] if len(sys.argv) > 1 else "target"
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
work = os.path.join(target, "aar")
os.makedirs(classes, exist_ok=True)


def unzip_jar(data_zip, dest):
    with zipfile.ZipFile(data_zip) as z:
        for entry in z.namelist():
            if entry.endswith(".jar") and (entry == "classes.jar" or entry.startswith("libs/")):
                with z.open(entry) as jar, zipfile.ZipFile(jar) as j:
                    for member in j.namelist():
                        if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            j.extract(member, dest)


def filter_values(text):
    fractions.update(re.findall(r'<dimen name="([^"]+)">[0-9.]+%</dimen>', text))
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", text)
    return text, macros


for aar in glob.glob(os.path.join(target, "test-aars", "*.aar")):
    unzip_jar(aar, os.path.join(target, "test-classes"))

res_dirs, packages, all_macros, fractions = [], [], {}, set()
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        unzip_jar(aar, classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            for d in os.listdir(res):
                m = re.search(r"-v(\d+)$", d)
                if m and int(m.group(1)) > 29:
                    shutil.rmtree(os.path.join(res, d))
        open(stamp, "w").close()
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
    if os.path.exists(os.path.join(out, "R.txt")):
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

# values first (macros are collected there), then every xml file is rewritten once
for res in res_dirs:
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new, macros = filter_values(text)
        all_macros.update(macros)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
for res in res_dirs:
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: all_macros[m.group(1)], text)
        new = re.sub(r"@dimen/([A-Za-z0-9_.]+)", lambda m: ("@fraction/" if m.group(1) in fractions else "@dimen/") + m.group(1), new)
        if "/layout" in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for res in res_dirs:
    cmd += ["-S", res]
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk",
        "--extra-packages", ":".join(sorted(set(packages))),
        "-J", gen, "-F", os.path.join(target, "app-res.apk")]
subprocess.run(cmd, check=True)

# core's colour lists read android:lStar, which the API 29 framework lacks
for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
    text = open(path, encoding="utf-8").read()
    new = re.sub(r"(\n(\s*)public static (final )?int ColorStateListItem_lStar = (\w+);)",
                 r"\1\n\2public static \3int ColorStateListItem_android_lStar = \4;", text)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
