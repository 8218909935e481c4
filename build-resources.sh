#!/bin/sh
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unzips the classes of
# the AARs it copied into target/aar (the app's into target/classes, the ones only the tests bring
# into target/test-classes), then lets Debian's aapt make R and target/resources.ap_ from the app's
# resources and those of the AARs.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r aar/unpacked
res=
packages=
for aar in aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=aar/unpacked/$name
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "aar/main/$name.aar" ]; then
        into=classes
        [ -d "$dir/res" ] && res="$res -S $dir/res"
        packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    else
        into=test-classes
    fi
    unzip -q -o "$dir/classes.jar" -d "$into"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    --extra-packages "$packages" -J generated-sources/r -F resources.ap_
