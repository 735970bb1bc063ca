#!/usr/bin/env bash
# Makes AAR dependencies usable by a plain Maven build (no Android SDK, no Gradle):
#  1. unzips every AAR that target/aars.txt lists (written by dependency:list) into target/aars/<g>_<a>/
#  2. unzips each one's classes.jar (+ libs/*.jar) into target/classes (compile/provided/runtime scope)
#     or target/test-classes (test scope), so kapt, kotlinc, javac and surefire see them
#     (the pom empties target/classes at the start of every build, so this runs every build: ~1-2 s)
#  3. links src/main/res + every AAR's res/ with Debian's aapt (v1) against the API 29 framework-res.apk:
#     target/generated-sources/r/**/R.java for the app and every library package (--extra-packages)
#     and target/resources.ap_, the resource APK that Robolectric loads (test_config.properties)
# Usage: aar-prep.sh <basedir> <builddir>
set -euo pipefail
BASE=$1
OUT=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "aar-prep: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
unzip_to() { # zip dest [unzip exclusions...]
  if command -v unzip >/dev/null; then unzip -qqo "$1" -d "$2" "${@:3}"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
AARS=$OUT/aars
LIST=$OUT/aars.txt
STAMP=$AARS/.linked

# lines like "   androidx.core:core:aar:1.6.0:compile:~/.m2/.../core-1.6.0.aar"
mapfile -t entries < <(grep -E '^\s*[^ :]+:[^ :]+:aar:' "$LIST" | sed -E 's/^\s+//; s/ -- .*$//' | sort)
key=$(printf '%s\n' "$FW" "${entries[@]}" | cut -d: -f1-5)
if [ -f "$AARS/.set" ] && [ "$key" != "$(cat "$AARS/.set")" ]; then
  echo "aar-prep: the set of AARs changed"
  rm -rf "$AARS" "$OUT/test-classes/.aar-classes"
fi
mkdir -p "$AARS" "$OUT/classes" "$OUT/test-classes"

resargs=(-S "$BASE/src/main/res")
pkgs=()
# classes go in again whenever target/classes (emptied at every build by maven-clean-plugin) lacks its marker
redo_main=1; [ -f "$OUT/classes/.aar-classes" ] && redo_main=0
redo_test=1; [ -f "$OUT/test-classes/.aar-classes" ] && redo_test=0
for e in "${entries[@]}"; do
  IFS=: read -r g a t v scope file <<<"$e"
  d=$AARS/${g}_${a}
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip_to "$file" "$d"
    if [ -d "$d/res" ]; then
      # aapt v1 does not know aapt2's <id name=".."/> tag, nor a format on an android: attribute in a styleable
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt v1 resolves @id/x in document order: a layout that names an id before its @+id/x fails
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      # android:lStar (API 31) is unknown to the API 29 framework-res: drop it (core keeps its own app:lStar)
      find "$d/res" -name '*.xml' -exec sed -i -E -e '/<attr name="android:lStar"[[:space:]]*\/>/d' -e 's# android:lStar="[^"]*"##g' {} +
    fi
    touch "$d/.done"
  fi
  if [ "$scope" = test ]; then dest=$OUT/test-classes; redo=$redo_test; else dest=$OUT/classes; redo=$redo_main; fi
  if [ "$redo" = 1 ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip_to "$j" "$dest"
    done
  fi
  [ "$scope" = test ] && continue   # test-only AARs (androidx.test:monitor): classes only
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
touch "$OUT/classes/.aar-classes" "$OUT/test-classes/.aar-classes"
printf '%s' "$key" > "$AARS/.set"
pkgs+=(com.alreto.ado.core com.alreto.libraryuipaymentcard com.alreto.libraryutils com.example.profileadomodule)   # the app's other R packages
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] \
   && [ -z "$(find "$BASE/src/main/res" "$MANIFEST" -newer "$STAMP" -print -quit)" ]; then
  echo "aar-prep: resources up to date"
  exit 0
fi
rm -rf "$GEN"; mkdir -p "$GEN"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
echo "aar-prep: aapt package: $(( ${#resargs[@]} / 2 )) res dirs, R.java for the app + ${#pkgs[@]} library packages"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${resargs[@]}" "${assets[@]}" \
  -J "$GEN" -F "$APK" --extra-packages "$extra"
# androidx.core's classes read ColorStateListItem_android_lStar: point it at the styleable's app:lStar
find "$GEN" -name R.java -exec sed -i -E \
  's#^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \3;#' {} +
touch "$STAMP"
echo "aar-prep: $(find "$GEN" -name R.java | wc -l) R.java files, $APK"
