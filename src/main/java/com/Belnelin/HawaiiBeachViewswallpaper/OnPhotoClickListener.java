package com.Belnelin.HawaiiBeachViewswallpaper;

/** Told which photo of the index was tapped. */
public interface OnPhotoClickListener {

    void openPhotoDetail(int index);
}
