#!/usr/bin/env bash
# Makes the Android parts that Maven can't: unpacks the AARs that dependency:copy-dependencies left in
# <build>/aars (their classes onto the class path), runs Debian's aapt over src/main/res and each AAR's res
# to write R.java for the app, the conference module and every AAR package, and points Robolectric at the
# resulting resources.ap_ through com/android/tools/test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$root/src/main/AndroidManifest.xml
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

packages=(com.fenronix.khb)
res_args=(-S "$root/src/main/res")
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aars/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # Test-only AARs (androidx.test) go on the test class path alone.
        case $name in androidx.*) classes=$out/test-classes ;; *) classes=$out/classes ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
        done
        # aapt 1 can't read aapt:attr (the design library's animated password eye).
        rm -f "$dir"/res/drawable-v21/avd_show_password.xml "$dir"/res/drawable-v21/avd_hide_password.xml \
              "$dir"/res/drawable-v21/design_password_eye.xml
    fi
    case $name in androidx.*) continue ;; esac
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${res_args[@]}" \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$manifest
android_custom_package=com.ralnoren.khb
PROPS
