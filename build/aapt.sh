#!/usr/bin/env bash
# Unpacks each AAR, puts its classes where javac and surefire see them, then makes R (for the app,
# each library package with resources, and com.pelranix.autoupdate_library) and the resource table
# with Debian's aapt.
set -e
t=${1:-target}
mkdir -p "$t/classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=com.pelranix.autoupdate_library
for a in "$t"/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  res+=(-S "$d/res")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ "$pkg" = androidx.recyclerview ] || pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --extra-packages "$pkgs"
