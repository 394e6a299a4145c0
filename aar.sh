# Puts each AAR's classes on the class path; aapt builds the resource table and R.
set -e
cd target
res="-S ../src/main/res" pk=""
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf $d && unzip -q $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || { res="$res -S $d/res"; pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; }
done
mkdir -p gen
aapt package -f -m --auto-add-overlay $res --extra-packages ${pk#:} -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F classes/resources.ap_
javac -d classes $(find gen -name R.java)
