#!/usr/bin/env bash
# Puts the AARs' classes on the class path and runs Debian's aapt over the app's and the AARs'
# resources: R for the app and for every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # unpack AAR-DIR CLASSES-DIR
    local aar dir
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                if [ -e "$jar" ]; then
                    unzip -q -o "$jar" -d "$2" -x 'META-INF/*' >/dev/null || [ $? -eq 11 ]
                fi
            done
        fi
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

res_args=() packages=()
for dir in "$target"/aar/main/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -f "$dir/AndroidManifest.xml" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# stubs/res holds the resources of the library stand-ins in stubs/java; GSYVideoPlayer's R is
# generated under its own package because widget/MyENPlayView reads com.shuyu.gsyvideoplayer.R.
[ -d stubs/res ] && res_args+=(-S stubs/res)
packages+=(com.shuyu.gsyvideoplayer)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
