#!/bin/bash
# Android build steps that Maven has no plugin for here, run by the pom in the initialize phase:
# 1. each AAR that maven-dependency-plugin copied to target/aar: its classes (and libs/*.jar) into
#    target/classes, its res/ and manifest into target/aar-x/<name>, with the changes aapt 1 needs;
# 2. Debian's aapt makes R.java for the app and every library package, and the resource package;
# 3. Robolectric's test config names the manifest, the resource package and the assets.
set -euo pipefail
T="${1:-target}"
cd "$(dirname "$0")/.."
T=$(realpath --relative-to=. "$T" 2>/dev/null || echo "$T")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools

if [ ! -f $T/aar-x/.done ] || [ pom.xml -nt $T/aar-x/.done ]; then
  rm -rf $T/aar-x && mkdir -p $T/aar-x
  for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d $T/classes
    done
    if [ -d "$d/res" ]; then
      # aapt 1 reads neither the newer forms nor API 31 attributes
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<macro\b[^>]*\/>//gs; s/<macro\b.*?<\/macro>//gs;
        s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
        s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
        s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g'
      find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
    fi
  done
  touch $T/aar-x/.done
fi

RES=(-S src/main/res)
PKGS=()
for d in $T/aar-x/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# aapt again only when the app's resources, assets or manifest changed since the last run
if [ ! -f $T/app.ap_ ] || [ $T/aar-x/.done -nt $T/app.ap_ ] || \
   [ -n "$(find src/main/res src/main/AndroidManifest.xml "${ASSETS[@]:1}" -newer $T/app.ap_ 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-version-vectors -I $FRAMEWORK -M src/main/AndroidManifest.xml \
    "${RES[@]}" "${ASSETS[@]}" --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/app.ap_
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T/app.ap_)
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.elneren.app
EOF
