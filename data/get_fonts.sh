#!/bin/sh
# Copies the Debian fonts (OFL / Apache-2.0) into src/main/assets/fonts (needs apt-get update once).
set -e
cd "$(dirname "$0")/.." && T=$(mktemp -d) && F=src/main/assets/fonts && mkdir -p $F
(cd $T && apt-get download fonts-hosny-amiri fonts-noto-core fonts-material-design-icons-iconfont fonts-dejavu-core)
for d in $T/*.deb; do dpkg -x $d $T/x; done
X=$T/x/usr/share/fonts
cp $X/opentype/fonts-hosny-amiri/AmiriQuran.ttf $F/0.ttf
cp $X/truetype/noto/NotoNaskhArabic-Regular.ttf $F/1.ttf
cp $X/truetype/material-design-icons-iconfont/MaterialIcons-Regular.ttf $X/truetype/dejavu/DejaVuSans.ttf $F/
rm -rf $T
