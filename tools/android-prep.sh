#!/usr/bin/env bash
# Android build steps Maven has no plugin for (called by exec-maven-plugin in generate-sources):
#  1. unzip every AAR that maven-dependency-plugin copied to target/aars/{main,test}/*.aar
#  2. unzip its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test),
#     which are on javac's and surefire's class path
#  3. aapt: R.java for the app package, the extra packages and every AAR's package (same ids,
#     final fields), and the binary resource apk that Robolectric reads (test_config.properties)
# usage: android-prep.sh <basedir> <builddir> <extra R packages, colon-separated>
set -euo pipefail
base=$1; build=$2; extra=${3:-}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { # unz <zip> <dest>: unzip if present, else the JDK's jar tool
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

shopt -s nullglob
for scope in main test; do
  case $scope in main) classes=$build/classes ;; test) classes=$build/test-classes ;; esac
  for aar in "$build"/aars/$scope/*.aar; do
    d=${aar%.aar}   # target/aars is emptied at each build (maven-clean-plugin in validate)
    if [ ! -d "$d" ]; then
      unz "$aar" "$d"
      # Library res/ is written for aapt2; make it acceptable to aapt (v1):
      #  - <id name="x"/> (aapt2 short form)        -> <item type="id" name="x"/>
      #  - <attr name="android:x" format="..."/>     -> no format (aapt1: "already defined")
      #  - "@id/x" before x is declared in a layout  -> "@+id/x" (aapt1 reads in order)
      #  - android:lStar (API 31; framework-res.apk here is API 29): dropped (androidx.core >= 1.7)
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
          -e '/<attr name="android:lStar"\/>/d' {} +
        find "$d/res" -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
        find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' -o -path '*/menu*/*.xml' \) \
          -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unz "$(cd "$(dirname "$j")" && pwd)/$(basename "$j")" "$classes"
    done
  done
done

# R.java goes one level below the source root generated-sources/r: the compiler's <exclude> of the
# committed com/mobile/bcwprivacy/R.java matches that path under every source root
gen=$build/generated-sources/r
out=$build/aapt
rm -rf "$gen"; mkdir -p "$gen/aapt" "$out"

res_args=(-S "$base/src/main/res")
pkgs=()
[ -n "$extra" ] && IFS=: read -r -a pkgs <<<"$extra"
for d in "$build"/aars/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # an AAR whose R.txt is empty has no R class to generate (fewer, faster R.java files)
  if [ -n "$pkg" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$pkg"); fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
pkg_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  pkg_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi

set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -J "$gen/aapt" \
  ${pkg_args[@]+"${pkg_args[@]}"} \
  -F "$out/resources.ap_"
