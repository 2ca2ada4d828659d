# Run by Maven in libs/target: unpacks the AARs that Maven copied into aar/, puts their classes
# into classes/, then makes R for the app and the AARs with Debian's aapt and compiles it there.
set -e
for a in aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi; done
    # aapt 1 reads no <id name=".."/> and no android:lStar (API 31)
    for x in "$d"/res/values*/*.xml; do
      if [ -f "$x" ]; then sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' "$x"; fi
    done
  fi
done
res=$(for d in aar/*/; do if [ -d "${d}res" ]; then printf -- '-S %sres ' "$d"; fi; done)
packages=$(for d in aar/*/; do if [ -f "${d}R.txt" ]; then sed -n 's/.*package="\([^"]*\)".*/\1:/p' "${d}AndroidManifest.xml"; fi; done | tr -d '\n')
ui=../../ui/src/main
mkdir -p r
aapt package -f -m --auto-add-overlay -M $ui/AndroidManifest.xml -S $ui/res $res \
  --extra-packages "${packages}tech.zendania.phone.ui" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.ap_
javac -nowarn -d classes $(find r -name R.java)
