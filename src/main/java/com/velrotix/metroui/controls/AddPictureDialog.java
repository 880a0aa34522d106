/*
 * Offers a two-choice picker (camera or stored image) and turns the chosen picture into an upload.
 * show builds a list dialog whose choices launch system activities with REQ_CODE_TAKE_PHOTO or
 * REQ_CODE_PICK_IMAGE, so the hosting Activity or Fragment must forward its result to a static
 * onActivityResult. That method writes or resolves a local file, and uploadImage posts it with
 * UploadImageTask and parses the reply into an ImageRes for the afterUpload callback. The static
 * isInProgress flag spans this whole round trip and is shared across instances.
 */
package com.velrotix.metroui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.IOManager;
import com.velrotix.core.utils.ImageRes;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.Response;
import com.velrotix.core.utils.asyncTasks.UploadImageTask;
import com.velrotix.core.utils.imageUtil.ImageLoaderUtils;
import com.velrotix.core.utils.imageUtil.PhotoUtil;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.R;
import com.velrotix.metroui.fragments.BaseFragment;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class AddPictureDialog extends android.app.AlertDialog {

    private static final String TAG = "AddPictureDialog";

    /**
     * The context must be an Activity, since it is cast here for starting the picker activities;
     * any other Context type throws ClassCastException.
     */
    public AddPictureDialog(Context context, FileType fileType) {
        super(context);
        activity = (Activity) context;
        this.fileType = fileType;
        this.context = context;
    }

    Activity activity;
    public Context context = null;

    public enum FileType {
        IMAGE, FILE
    }

    /**
     * Static, so it is shared by every instance. It is set when a RESULT_OK result is handled and
     * cleared when the upload finishes or the handling fails.
     */
    public static boolean isInProgress = false;
    /**
     * Decides whether the stored-image choice goes down the gallery path or the file manager path.
     */
    FileType fileType;

    public static final int REQ_CODE_TAKE_PHOTO = 200;
    public static final int REQ_CODE_PICK_IMAGE = 400;

    AlertDialog.Builder builder;

    /**
     * Set by show and called with false when the choice dialog is cancelled, for example by the
     * back button.
     */
    IExecutable<Boolean> onCancel;

    String[] validationTypes;


    /**
     * Builds and shows a separate AlertDialog rather than this instance. A non-null fragment makes
     * the launched activity report its result to that fragment, otherwise to activity.
     */
    public void show(final BaseFragment fragment, IExecutable<Boolean> onCancel) {

        this.onCancel = onCancel;

        String[] options = {getContext().getString(R.string.takeCamera), getContext().getString(R.string.chooseExistingImage)};

        builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.upload_image);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (AddPictureDialog.this.onCancel != null)
                    AddPictureDialog.this.onCancel.execute(false);
            }
        });
        // Index 0 is the camera entry and 1 the stored-image entry, matching the order of options.
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (fragment != null)
                            goToCameraFromFragment(fragment);
                        else
                            goToCameraFromActivity(activity);
                        break;
                    case 1:
                        Log.d(TAG, "checkPermission");
                        // The stored-image choice does nothing unless the context is a
                        // BaseActivity, because storage permission is requested through it.
                        if (context instanceof BaseActivity) {
                            ((BaseActivity)context).askStoragePermission(new IExecutable<Boolean>() {
                                @Override
                                public void execute(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Log.d(TAG, "checkPermission true");
                                        if (fileType == FileType.IMAGE) {
                                            if (fragment != null)
                                                goToGalleryFromFragment(fragment);
                                            else
                                                goToGaleryFromActivity(activity);
                                        } else {
                                            if (fragment != null)
                                                goToFileManagerFromFragment(fragment);
                                            else
                                                goToFileManagerFromActivity(activity);
                                        }
                                    } else {
                                        Log.d(TAG, "checkPermission false");
                                        // Denied permission closes the choice dialog without
                                        // launching any activity.
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same as show(null, onCancel), so results go to the activity given in the constructor.
     */
    public void show(IExecutable<Boolean> onCancel) {
        this.onCancel = onCancel;
        this.show(null, onCancel);
    }

    static public void goToCameraFromFragment(Fragment fragment) {
        // No output URI is attached, so onActivityResult reads the captured bitmap from the result
        // extras under "data".
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fragment.startActivityForResult(cameraIntent, REQ_CODE_TAKE_PHOTO);
    }

    static public void goToCameraFromActivity(Activity activity) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(cameraIntent, REQ_CODE_TAKE_PHOTO);
    }

    static public void goToGalleryFromFragment(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
    }

    static public void goToFileManagerFromFragment(Fragment fragment) {
        // Launches the same image pick intent and request code as the gallery variant, so its
        // result takes the REQ_CODE_PICK_IMAGE branch.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
    }

    static public void goToGaleryFromActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
    }

    static public void goToFileManagerFromActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
    }

    /**
     * Only RESULT_OK results change isInProgress; any other result code just calls afterUpload
     * with null. Exceptions during handling clear isInProgress and pass the general error text to
     * onFail when it is non-null.
     */
    public static void onActivityResult(final Activity context, final String url, final int requestCode, final int resultCode, Intent data, IExecutable<ImageRes> afterUpload, final IExecutable<String> onFail) {

        if (resultCode == Activity.RESULT_OK) {
            isInProgress = true;
            String filePath;
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO:
                    // A missing intent or missing extras ends quietly: the flag is cleared but
                    // onFail is not called.
                    if (data != null && data.getExtras() != null) {
                        Bitmap picture = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        if (picture != null) {
                            // The bitmap is written as JPEG at quality 100 to the path from
                            // PhotoUtil.getFileName, and that same path is then uploaded.
                            picture.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            try {
                                IOManager.getInstance().setByPath(context, bytes.toByteArray(), PhotoUtil.getFileName(context));
                                filePath = PhotoUtil.getFileName(context);
                                uploadImage(context, url, filePath, afterUpload);
                            } catch (Exception e) {
                                e.printStackTrace();
                                isInProgress = false;
                                if(onFail != null)
                                    onFail.execute(context.getString(R.string.error_general));
                            }
                        } else {
                            isInProgress = false;
                            if(onFail != null)
                                onFail.execute(context.getString(R.string.error_general));
                        }

                    } else {
                        isInProgress = false;
                    }
                    break;
                case REQ_CODE_PICK_IMAGE:
                    try {
                        // A null data intent throws here and lands in the outer catch, which also
                        // shows a Toast.
                        Uri selectedImage = data.getData();
                        filePath = PhotoUtil.getFilePathFromGallery(context, selectedImage);


                        BitmapFactory.Options options;
                        Bitmap bitmap;
                        options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // The decoded and scaled bitmap and its PNG bytes stay local to this
                        // branch; the upload below sends the file at filePath.
                        bitmap = BitmapFactory.decodeFile(filePath, options);

                        bitmap = PhotoUtil.scaleBitmap(bitmap, filePath);

                        PhotoUtil.rotateBitmap(bitmap, filePath);

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                        try {
                            uploadImage(context, url, filePath, afterUpload);
                        } catch (Exception e) {
                            e.printStackTrace();
                            isInProgress = false;
                            if(onFail != null)
                                onFail.execute(context.getString(R.string.error_general));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        isInProgress = false;
                        if(onFail != null)
                            onFail.execute(context.getString(R.string.error_general));
                        Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
                    }

                    break;
            }
        } else {
            if (afterUpload != null)
                afterUpload.execute(null);
        }
    }

    /**
     * Downloads the image at fileKey, saves the bitmap to a file through PhotoUtil and uploads
     * that file with the same url and callback. The failure callback does nothing, so afterUpload
     * is not called when the download fails.
     */
    private static void downloadImageAndUploadServer(final Activity activity, final String fileKey, final String url, final IExecutable<ImageRes> afterUpload) {
        ImageLoaderUtils.downloadImage(fileKey, new IExecutable2params<Bitmap, String>() {
            @Override
            public void execute(Bitmap bitmap, String s) {
                String filePath = PhotoUtil.saveBitmapToFile(bitmap);
                uploadImage(activity, url, filePath, afterUpload);
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String message) {

            }
        });

    }

    public static boolean isLocalFile(String file) {
        boolean isLocal;
        try {
            URL url = new URL(file);
            isLocal = false;
        } catch (MalformedURLException e) {
            isLocal = true;
        }
        return isLocal;
    }

    /**
     * On success, Picasso loads the uploaded image into imageView. Any failure shows the general
     * error alert.
     */
    public static void onActivityResult(final Activity context, final String url, final int requestCode, final int resultCode, Intent data, final ImageView imageView) {
        // afterUpload receives null on a non-OK result or a failed upload, and that leaves the
        // image view unchanged.
        onActivityResult(context, url, requestCode, resultCode, data, new IExecutable<ImageRes>() {
            @Override
            public void execute(ImageRes imageRes) {
                if (imageRes != null)
                    Picasso.with(context).load(imageRes.getUrl()).into(imageView);
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String message) {
                AlertsUtil.showAlert(context, context.getString(R.string.error_general), null);
            }
        });
    }


    /**
     * The first callback receives the server reply. The last callback passed also clears
     * isInProgress and calls afterUpload with null.
     */
    private static void uploadImage(final Activity activity, final String url, final String file, final IExecutable<ImageRes> afterUpload) {

        File imageFile = new File(file);

        new UploadImageTask(url, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {

                try {
                    isInProgress = false;
                    // The reply is wrapped as {"Body": reply} so that a bare JSON array can
                    // deserialize into the response's Body. For a reply [{...}], the first element
                    // becomes the ImageRes. An empty list throws IndexOutOfBoundsException, which
                    // is caught below, so afterUpload gets null.
                    Response.ResponseOfImageRes res = JsonUtil.DeserializeFromJson("{\"Body\":" + paramters + "}", Response.ResponseOfImageRes.class);
                    if (res != null) {
                        List<ImageRes> list = (List<ImageRes>) res.getBody();
                        if (afterUpload != null)
                            afterUpload.execute(list.get(0));

                    } else {
                        if (afterUpload != null)
                            afterUpload.execute(null);
                        // When parsing gives null, the upload error alert is shown after
                        // afterUpload has already run with null.
                        AlertsUtil.showAlert(activity, activity.getString(R.string.alert_upload_image_error), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (afterUpload != null)
                        afterUpload.execute(null);
                }
            }
        }, null, new IExecutable<Void>() {
            @Override
            public void execute(Void input) {
                isInProgress = false;
                if (afterUpload != null)
                    afterUpload.execute(null);
            }
        }).execute(new File[]{imageFile});
    }
}
