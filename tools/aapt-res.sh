#!/usr/bin/env bash
# aapt-res.sh MANIFEST APP_RES_DIR APP_ASSETS_DIR AAR_DIR GEN_JAVA_DIR OUT_APK TEST_CONFIG_PROPERTIES
# Compiles the app's res + every exploded AAR's res with Debian's aapt (v1) against Debian's framework-res.apk
# (API 29), writes R.java for the app package and for every library package that has resources,
# a binary resource apk for Robolectric, and com/android/tools/test_config.properties.
set -euo pipefail
MANIFEST=$(readlink -f "$1"); APP_RES=$(readlink -f "$2"); ASSETS=$(readlink -m "$3"); AARS=$(readlink -f "$4")
GEN=$(readlink -m "$5"); APK=$(readlink -m "$6"); CFG=$(readlink -m "$7")
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[[ -f $FRAMEWORK ]] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
args=(-S "$APP_RES")
extra=()
shopt -s nullglob
for d in "$AARS"/*/; do
  d=${d%/}
  if [[ -d $d/res ]]; then args+=(-S "$d/res"); fi
  # a library whose code references its own R: R.txt non-empty
  if [[ -s $d/R.txt && -f $d/AndroidManifest.xml ]]; then
    p=$(pkg_of "$d/AndroidManifest.xml")
    [[ -n $p && $p != "$APP_PKG" ]] && extra+=("$p")
  fi
done
assets=(); [[ -d $ASSETS ]] && assets=(-A "$ASSETS")
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")" "$(dirname "$CFG")"
extra_csv=$(IFS=:; echo "${extra[*]}")

# Debian's framework-res.apk is API 29. Newer AndroidX (core >= 1.7) references android:attr/lStar (API 31).
# Give aapt a second, tiny "android" package (package id 0x01 via -x) that defines the missing attrs at their real ids
# (values from android.R.attr in android-all 35). aapt merges it with framework-res into package group 0x01.
STUB=$(dirname "$APK")/framework-stub
rm -rf "$STUB"; mkdir -p "$STUB/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
cat > "$STUB/res/values/attrs.xml" <<'EOX'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOX
STUB_APK=$STUB/framework-stub.apk
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB_APK"
[[ -n ${AAPT_VERBOSE:-} ]] && set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -I "$STUB_APK" "${args[@]}" "${assets[@]}" \
  --extra-packages "$extra_csv" \
  -J "$GEN" -F "$APK" 2> >(grep -vE 'is beyond type entryCount|entry count inconsistent' >&2)
{ set +x; } 2>/dev/null
# the app keeps its own Manifest.java (the custom permission's name); aapt writes one too
rm -f "$GEN/$(echo "$APP_PKG" | tr . /)/Manifest.java"
cat > "$CFG" <<EOP
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOP
