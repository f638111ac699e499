#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that target/aars holds, puts their classes
# into target/classes and runs aapt over the app's and the AARs' resources, which gives the R
# classes (target/generated-sources/r) and the resource apk that Robolectric reads.
set -eu
cd "$(dirname "$0")"
framework=$1
out=target/aar-unpacked
gen=target/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" target/classes
res=()
packages=ltd.hyct.common:ltd.hyct.readoveruilibrary:ltd.hyct.role_teacher
for aar in $(find target/aars -name '*.aar' | sort); do
    dir=$out/$(dirname "${aar#target/aars/}" | tr / .)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        packages=$packages:$package
        # an androidx AAR repeats its support library twin's resources: its R is made, its res not merged
        case "$aar" in target/aars/androidx/*) ;; *) res+=(-S "$dir/res") ;; esac
    fi
done
rm -rf target/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$gen" -F target/resources.ap_ --extra-packages "$packages"
