#!/bin/sh
# Lays the unpacked Android libraries' classes where the compilers see them (target/classes, fresh
# on each build, as Hilt skips its component when a former build's root marker is there), then makes
# R (for the app and each library package with resources) and the resource table that
# Robolectric reads, with Debian's aapt v1: the app's res first, then each unpacked AAR's res.
set -e
T=target
RES=$T/aar-res
rm -rf $RES $T/generated-sources/r $T/generated-sources/kapt $T/kaptStubs $T/classes $T/kotlin-classes $T/maven-status
mkdir -p $RES $T/generated-sources/r $T/test-classes/com/android/tools $T/classes
for a in $T/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d"
    unzip -q -o "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
done
for a in $T/aar/test/*.aar; do
    unzip -q -o -p "$a" classes.jar > $T/aar/test/classes.jar
    unzip -q -o $T/aar/test/classes.jar -d $T/test-classes
done
dirs=""
pkgs=""
for d in $T/aar/*/; do
    d=${d%/}
    [ -d "$d/res" ] || continue
    n=$(basename "$d")
    cp -r "$d/res" "$RES/$n"
    dirs="$dirs -S $RES/$n"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs:$p"
done
# Where aapt v1 reads only another syntax of the same thing.
find $RES -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[ ]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"></id>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
    -e 's#<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>#<item name="\1" type="fraction">\2</item>#g' {} +
find $RES -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $dirs \
    --extra-packages "${pkgs#:}" \
    -J $T/generated-sources/r \
    -F $T/resources.ap_
# R is compiled here, not handed to kotlinc as source: a source package that a library shares
# (androidx.core for its R) hides that package's nested library classes from kotlinc.
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/generated-sources/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=events.tracx.mylapscuco2022
PROPS
