#!/bin/bash
# Builds build/unikris.apk with aapt2 at R.java's ids and fails unless the R.java aapt2 writes matches it.
set -e
F=/usr/share/android-framework-res/framework-res.apk
R=src/main/java/com/example/unikris/R.java
command -v aapt2 >/dev/null && [ -f $F ] || { apt-get update; apt-get install -y aapt android-framework-res; }
rm -rf build; mkdir -p build/gen
javac -d build $R
p() { awk '/ class /{sub(/.* class /,"");t=$1} / int /{sub(/.* int /,"");gsub(/[ ;]/,"");print t"/"$0}' $1 | sort; }
p $R | awk -F'[/=]' '{n=$2;if($1=="style")gsub(/_/,".",n);print "com.example.unikris:"$1"/"n" = "$3}' >build/ids.txt
aapt2 compile --dir src/main/res -o build/res.zip
aapt2 link -I $F --manifest src/main/AndroidManifest.xml --stable-ids build/ids.txt --java build/gen -o build/unikris.apk build/res.zip
diff <(p $R) <(p build/gen/com/example/unikris/R.java)
echo "R.java matches"
