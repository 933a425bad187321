#!/usr/bin/env bash
# Android's part of the build that Maven has no plugin for: unpacks the AARs that maven-dependency-plugin
# copied into target/aars and target/test-aars, puts their classes on the class paths, and runs Debian's
# aapt over the app's res/ and every AAR's res/ into R classes and the resources APK Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # unpack <aar dir> <extract dir> <classes dir>
    local aar name
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        if [ ! -d "$2/$name" ] || [ "$aar" -nt "$2/$name" ]; then
            rm -rf "$2/$name"; mkdir -p "$2/$name"
            unzip -qo "$aar" -d "$2/$name"
        fi
        for jar in "$2/$name"/classes.jar "$2/$name"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qqo "$jar" -d "$3" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi  # 11: nothing but META-INF
        done
    done
}
unpack "$T/aars" "$T/aar" "$T/classes"
unpack "$T/test-aars" "$T/test-aar" "$T/test-aar-classes"  # surefire adds it to the test class path

res_args=(-S src/main/res)
packages=()
for dir in "$T"/aar/*/; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    case "$(basename "$dir")" in
        androidx.core.core-1.0.0|androidx.coordinatorlayout.coordinatorlayout-1.0.0) continue ;;  # twins of support 28's res, which aapt v1 rejects twice
    esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.melneren.wallofinformation' | paste -sd: -)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The committed Manifest.java and com.android.volley.R stay the only copies.
rm -f "$T/generated-sources/r/com/melneren/wallofinformation/Manifest.java" \
      "$T/generated-sources/r/com/android/volley/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.melneren.wallofinformation
PROPS
