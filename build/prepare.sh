#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes into target/classes, and links the app's resources with the
# AARs' ones through Debian's aapt2 into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/res-flat $T/generated-sources/r

packages=()
libs=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d $T/classes
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d $T/classes; done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # androidx.core 1.7+ names the framework attr android:lStar (API 31) in its ColorStateListItem
            # styleable, which API 29's framework-res lacks: drop it here, the R classes get it back below.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
            # material 1.9+ has <macro> resources, unknown to this aapt2: put each macro's value where
            # @macro/NAME is used, and drop the macros.
            macro_files=$(grep -rl -e '<macro ' -e '@macro/' "$dir/res" || true)
            if [ -n "$macro_files" ]; then
                RES="$dir/res" perl -i -pe 'BEGIN { for my $f (glob "$ENV{RES}/values*/*.xml") { open my $in, "<", $f;
                        while (<$in>) { $macro{$1} = $2 if /<macro name="([^"]+)">([^<]*)<\/macro>/ } } }
                    $_ = "" if /^\s*<macro name=/; s/\@macro\/(\w+)/$macro{$1}/g' $macro_files
            fi
            # material 1.9's dynamic colours of Android 12 (color-v31, values-v31) are built on framework
            # colours (android:color/system_*) that API 29's framework-res lacks: drop them (only they use them).
            rm -rf "$dir"/res/*-v31
            aapt2 compile --dir "$dir/res" -o $T/res-flat/$name.zip
        fi
        touch "$dir/.done"
    fi
    [ -f $T/res-flat/$name.zip ] && libs+=(-R $T/res-flat/$name.zip)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.recyclerview's R is the first commit's own source file.
    if [ -n "$pkg" ] && [ "$pkg" != androidx.recyclerview ] && [ -f $T/res-flat/$name.zip ]; then
        packages+=("$pkg")
    fi
done

rm -f $T/res-flat/app.zip
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
rm -rf $T/generated-sources/r/*
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    --stable-ids build/stable-ids.txt \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${libs[@]}" -R $T/res-flat/app.zip \
    --java $T/generated-sources/r -o $T/resources.ap_

# android:lStar back into each R class's ColorStateListItem styleable (dropped above): core's
# ColorStateListInflaterCompat reads ColorStateListItem_android_lStar, and Robolectric's framework
# (SDK 35) knows the attr. Its id 0x01010647 sorts after the API 29 framework attrs, before the app's.
perl -0777 -i -pe '
    my $n;
    s{(int\[\] ColorStateListItem=\{\s*)((?:0x01\w+,\s*)*)}{my ($head, $ids) = ($1, $2); $n = () = $ids =~ /0x01/g; "${head}${ids}0x01010647, "}e or next;
    s{(ColorStateListItem_\w+=)(\d+);}{$1 . ($2 < $n ? $2 : $2 + 1) . ";"}ge;
    s#(int\[\] ColorStateListItem=\{[^}]*\};\n)#$1    public static final int ColorStateListItem_android_lStar=$n;\n#;
' $(grep -rl 'int\[\] ColorStateListItem=' $T/generated-sources/r)

# Robolectric reads the linked resources (binary mode) through this file on the class path.
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=br.com.playfivecity.game
PROPS

# The certificate of the local server stand-in (stubs/host/stubs/servers/LocalServer) for the
# placeholder hosts, and a trust store that holds it for the JVM.
if [ ! -f $T/stub-trust.p12 ]; then
    rm -f $T/stub-tls.p12 $T/stub-tls.cer
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
        -ext SAN=dns:gamehost.example,dns:mirror.gamehost.example,dns:cdn.gamehost.example,dns:portal.example,dns:launcher.example,dns:localhost,ip:127.0.0.1 \
        -keystore $T/stub-tls.p12 -storetype PKCS12 -storepass stubstub -keypass stubstub >/dev/null 2>&1
    keytool -exportcert -alias stub -keystore $T/stub-tls.p12 -storepass stubstub -file $T/stub-tls.cer >/dev/null 2>&1
    keytool -importcert -noprompt -alias stub -file $T/stub-tls.cer -keystore $T/stub-trust.p12 \
        -storetype PKCS12 -storepass stubstub >/dev/null 2>&1
fi
