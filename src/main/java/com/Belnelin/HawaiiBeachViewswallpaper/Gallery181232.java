/*
 * Shows bundled photo assets in a grid or list and lets the user open one, set it as wallpaper or
 * share it from a long-press menu. onCreate sizes the columns from the display and builds a
 * PhotoAdapter. The adapter's view holders send taps to openPhotoDetail and build a context menu
 * whose group id picks the action and whose item id carries the adapter position. For a wallpaper,
 * onContextItemSelected checks the storage permission, then setWallpaperFromAsset and
 * setAsWallpaper copy the asset to public storage, register it in MediaStore and offer a "set as"
 * chooser, or write the asset straight to WallpaperManager. The wallpaperPending flag is shared
 * with the inner receiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.Belnelin.HawaiiBeachViewswallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery181232 extends AndromoActivity implements OnPhotoClickListener {

    /**
     * Computed once when the class loads; when false, the wallpaper menu item is never added and
     * both wallpaper methods return without doing anything.
     */
    private static final boolean WALLPAPER_SETTING_ENABLED = !Flags.isWallpaperSettingDisabled();
    private static final boolean SHARE_IMAGE_ENABLED = true;
    /**
     * Static, so one checker is shared by every instance; it is used only by isUpdateRequired.
     */
    private static AndromoActivity.UpdateChecker andromoHelper = new AndromoActivity.UpdateChecker();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * -1 means not yet resolved; onCreate fills it from IndexResolver on first creation.
     */
    int photoIndex = -1;
    private int lastIndex = -1;
    /**
     * Set true just before a wallpaper is written with setStream and reset if that throws; the
     * receiver clears it after showing the success toast, so the toast appears only after a stream
     * write started here.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with item spacing; 0 or any other value selects a vertical list.
     */
    private int layoutMode = 1;
    /**
     * Request code used by the rationale dialog's listener; it is set to 2, the code
     * onRequestPermissionsResult looks for.
     */
    int permissionRequest;
    /**
     * Keeps the chosen position across the asynchronous permission request, so the result callback
     * knows which photo to use.
     */
    private int pendingItemPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // This registration is paired with unregisterReceiver in onDestroy; both must stay in
        // place or the receiver leaks or unregistering throws.
        registerReceiver(wallpaperReceiver, intentFilter);
        if (photoIndex == -1) {
            photoIndex = IndexResolver.resolveIndex(this);
        }
        initLayout();

        RecyclerView recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter side, then rounds the column count up so the
            // columns fill the width. Example: on 1000x1800, min(333, 600) = 333, 1000/333 = 3, 3
            // < 3.003 so spanCount becomes 4, and the width becomes 1000/4 = 250. On 1080x1920 it
            // stays at 3 columns of 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            if (spanCount < display.getWidth() / (double) columnWidth) {
                spanCount++;
            }
            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            // The adapter uses columnWidth as the side of each square thumbnail and this activity
            // as its click listener.
            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutMode == 1) {
                // Spacing is added only in grid mode, matching the GridLayoutManager chosen above.
                recyclerView.addItemDecoration(new ItemSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
            this.recyclerView = recyclerView;
        }
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdHelper.attachBanner(this, contentAdLayout);
    }

    private Uri copyAssetToStorage(int index, boolean wallpaper) {
        File target = null;
        String assetPath = getAssetPath(index);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String filename = assetUri.getLastPathSegment();
                // The extension keeps its leading dot, e.g. ".jpg", because uniqueFilePath joins
                // name and extension directly.
                String extension = filename.substring(filename.lastIndexOf("."));
                if (wallpaper) {
                    if (filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else if (filename == null || "".equals(filename)) {
                    filename = "image";
                    extension = ".jpg";
                }
                // Before Froyo there is no public-directory API, so the same path is built by hand
                // from the external storage root.
                File parent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Hawaii Beach Views Wallpaper") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hawaii Beach Views Wallpaper");
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                String parentPath = parent.getAbsolutePath();
                if (parentPath != null) {
                    parentPath = uniqueFilePath(parentPath, filename, extension);
                }
                Uri newFileUri = null;
                if (parentPath != null) {
                    newFileUri = Uri.parse(parentPath);
                    if (newFileUri != null) {
                        target = new File(newFileUri.getPath());
                    }
                }
                if (target != null) {
                    try {
                        copyStream(getResources().getAssets().openFd(assetPath), target);
                        // The media scan broadcast lets gallery apps see the new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newFileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Deleting the target means a failed copy leaves no partial file, and the
                        // caller sees null.
                        target.delete();
                        return null;
                    }
                }
                return newFileUri;
            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore image row whose _data column equals the file's absolute path and
     * returns its content URI with the row id appended. If there is no row and the file exists, it
     * inserts one and returns the insert result. If the file is missing, it returns null. The
     * cursor is closed in finally on every return path.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        try {
            if (query != null && query.moveToFirst()) {
                int columnIndex = query.getColumnIndex("_id");
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(query.getInt(columnIndex)));
            } else if (!file.exists()) {
                return null;
            } else {
                ContentValues values = new ContentValues();
                values.put("_data", filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    // Appends a counter to the name until no file with that name exists.
    private static String uniqueFilePath(String parent, String name, String ext) {
        // Example: if wallpaper.jpg and wallpaper1.jpg exist, the loop stops at wallpaper2.jpg;
        // the first try has no number and suffixes start at 1.
        int counter = 0;
        String fileName = name + ext;
        File file = new File(parent, fileName);
        while (file.exists()) {
            counter++;
            fileName = name + counter + ext;
            file = new File(parent, fileName);
        }
        return "file://" + parent + File.separator + fileName;
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1. The input is closed first, then the
     * output. Errors are logged and rethrown, so copyAssetToStorage can delete the incomplete
     * target.
     */
    private static void copyStream(AssetFileDescriptor assetFd, File destFile) throws IOException {
        InputStream is = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            is = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            while (true) {
                int len = is.read(buffer);
                if (len == -1) {
                    break;
                }
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to an asset path using the photo_files array under the same folder prefix
     * the adapter uses for thumbnails. The index must be within that array; an empty entry yields
     * "".
     */
    private String getAssetPath(int index) {
        String assetPath = "";
        String[] photoFileNames = getResources().getStringArray(R.array.Gallery181232_photo_files);
        if (photoFileNames[index] != "") {
            assetPath = "Gallery181232/gallery_0/" + photoFileNames[index];
        }
        return assetPath;
    }

    /**
     * On Gingerbread or later, or when WallpaperSupport reports stream support, this hands off to
     * setAsWallpaper and its chooser. Otherwise it writes the asset stream straight to
     * WallpaperManager. The pending flag is raised first so the wallpaper-changed broadcast leads
     * to a toast.
     */
    private void setWallpaperFromAsset(int index) {
        if (WALLPAPER_SETTING_ENABLED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isStreamSupported()) {
                setAsWallpaper(index);
                return;
            }
            String assetPath = getAssetPath(index);
            if (assetPath != "") {
                try {
                    this.wallpaperPending = true;
                    InputStream inputStream = getResources().getAssets().open(assetPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(inputStream);
                    } finally {
                        // Closing in finally releases the asset stream even when setStream throws.
                        inputStream.close();
                    }
                } catch (IOException e) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the asset to storage, turns the copy into a MediaStore content URI and opens an
     * ACTION_ATTACH_DATA chooser so the user can pick an app to set it. If no activity can handle
     * the chooser, it shows WallpaperSupport's fallback when available, otherwise it writes the
     * asset to WallpaperManager directly.
     */
    private void setAsWallpaper(int index) {
        if (WALLPAPER_SETTING_ENABLED) {
            String assetPath = getAssetPath(index);
            if (assetPath != "") {
                Uri assetUri = copyAssetToStorage(index, true);
                if (assetUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                Uri mediaUri = findOrInsertMediaUri(this, new File(assetUri.getPath()));
                // When no MediaStore URI is obtained, no chooser is shown and no message appears.
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    // The MIME type is also put in a "mimeType" extra alongside setDataAndType.
                    intent.putExtra("mimeType", "image/*");
                    // The grants let the chosen app open the MediaStore URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // The chooser is started as a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperSupport.canShowFallback()) {
                            WallpaperSupport.showFallback(this);
                            return;
                        }
                        try {
                            try {
                                this.wallpaperPending = true;
                                InputStream inputStream = getResources().getAssets().open(assetPath);
                                try {
                                    WallpaperManager.getInstance(this).setStream(inputStream);
                                } finally {
                                    inputStream.close();
                                }
                            } catch (IOException e2) {
                                this.wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        } catch (NullPointerException e3) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void openPhotoDetail(int index) {
        try {
            Class newActivity = Class.forName("com.Belnelin.HawaiiBeachViewswallpaper.Gallery181232_Content");
            Intent intent = new Intent(this, newActivity);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing detail activity in the task instead of
            // stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected final boolean isAdsEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getIndexTitle() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery181232_activity_title);
    }

    @Override
    protected final boolean isUpdateRequired() {
        // Asks the shared checker with the argument "none".
        return andromoHelper.isUpdateRequired(this, "none");
    }

    @Override
    protected final void setMainLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void loadAds() {
        super.loadAds();
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdHelper.attachBanner(this, contentAdLayout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position that onCreateContextMenu passed to menu.add.
        // RecyclerView.NO_POSITION is handed to the superclass.
        int position = item.getItemId();
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        // Group ids match the menu.add calls in PhotoViewHolder: 1 is wallpaper and 3 is share.
        // Group 2 is consumed with no action, and any other group goes to the superclass.
        switch (item.getGroupId()) {
            case 1:
                if (WALLPAPER_SETTING_ENABLED) {
                    // Both values are stored before the permission check, because the dialog
                    // listener and onRequestPermissionsResult read them later.
                    this.permissionRequest = 2;
                    this.pendingItemPosition = position;
                    // Without the permission the app cannot yet write the copy to public storage.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // If a rationale is due, a dialog is shown first; otherwise the permission
                        // is requested at once. In both cases the switch breaks to return true,
                        // and the wallpaper is set later in onRequestPermissionsResult if the
                        // permission is granted.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            String messageString = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int i) {
                                    // The permission is requested again only after the user
                                    // confirms.
                                    if (i == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery181232.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery181232.this.permissionRequest);
                                    }
                                }
                            };
                            new android.app.AlertDialog.Builder(this).setMessage(messageString).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
                            break;
                        }
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        break;
                    }
                    // The permission is already held, so the wallpaper is set straight away.
                    setWallpaperFromAsset(this.pendingItemPosition);
                    return true;
                }
                return true;
            case 2:
                return true;
            case 3:
                Intent intent = null;
                if (SHARE_IMAGE_ENABLED) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    String assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.Belnelin.HawaiiBeachViewswallpaper.provider.FileAssetProvider/" + assetPath));
                        intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
        // Reached after a permission request or rationale dialog has been started; the menu event
        // counts as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled here. On a grant it resumes with the stored position. A
        // denial or an empty result array, as after a cancelled request, does nothing. Other codes
        // go to the superclass.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaperFromAsset(this.pendingItemPosition);
                return;
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Listens for ACTION_WALLPAPER_CHANGED and shows one success toast per pending write, clearing
     * the flag so later wallpaper changes from elsewhere show nothing.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery181232.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery181232.this.wallpaperPending = false;
            }
        }

    }

    /**
     * Binds each name in the photo_index_files array to a square thumbnail loaded through
     * ImageLoader; the item count is that array's length.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * Forwards taps to the listener and builds the per-item context menu; the menu listener is
         * installed only if at least one of the two feature flags is on.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnPhotoClickListener listener;

            public PhotoViewHolder(View itemView, int thumbnailSize, OnPhotoClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                if (Gallery181232.WALLPAPER_SETTING_ENABLED || Gallery181232.SHARE_IMAGE_ENABLED) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                ImageView thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // The thumbnail is made square, thumbnailSize on each side, e.g. 360 px when
                    // onCreate computed three 360 px columns.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
                this.thumbnail = thumbnail;
            }

            @Override
            public final void onClick(View view) {
                if (this.listener != null) {
                    // The position can be RecyclerView.NO_POSITION while a layout is pending, and
                    // it is passed on unchanged.
                    int position = getAdapterPosition();
                    this.listener.openPhotoDetail(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery181232.WALLPAPER_SETTING_ENABLED) {
                    // The group id names the action and the item id carries the position, which is
                    // how onContextItemSelected knows both.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery181232.SHARE_IMAGE_ENABLED) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
        String[] fileNames;
        private OnPhotoClickListener clickListener;
        Resources resources;
        private final LayoutInflater inflater;
        /**
         * Thumbnails come from this index array, while getAssetPath uses photo_files, so the two
         * arrays must list the same photos in the same order.
         */
        int photoFilesResId = R.array.Gallery181232_photo_index_files;
        private ImageLoader photoCache = null;
        private int thumbSize;

        public PhotoAdapter(Context context, int targetSize, OnPhotoClickListener listener) {
            inflater = LayoutInflater.from(context);
            this.photoCache = ImageLoader.from(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(photoFilesResId);
            thumbSize = targetSize;
            clickListener = listener;

        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            if (photoViewHolder != null) {
                if (photoViewHolder.thumbnail != null) {
                    // The view is tagged with the asset path it should show. When the cache
                    // returns a drawable at once, the image is set right away and the tag is
                    // cleared.
                    String assetPath = "Gallery181232/gallery_0/" + fileNames[position];
                    ImageTarget imageTarget = new ImageTarget(photoViewHolder.thumbnail, assetPath);
                    photoViewHolder.thumbnail.setTag(assetPath);
                    BitmapDrawable bmpDrawable = photoCache.load(assetPath, imageTarget);
                    if (bmpDrawable != null) {
                        photoViewHolder.thumbnail.setImageDrawable(bmpDrawable);
                        photoViewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed so layout params are resolved, but attachToRoot is false
            // because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(itemView, this.thumbSize, this.clickListener);
        }
    }

}
