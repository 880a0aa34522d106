/*
 * A LinearLayout compound control that lets the user pick a file through AddPictureDialog, shows
 * the chosen image from a URL, lets the user remove it, and validates the stored URL against a
 * list of allowed extensions. init inflates the layout and wires the click listeners, and setTitle
 * then supplies the fragment, the pick callback and the extension list that onClick, showDialog
 * and isValid use. showProgress, hideProgress, showImage and deleteImage switch the upload label,
 * progress bar, image and container between states, mostly keyed on whether url is blank.
 * isCurrent is set when this control opens the picker and cleared by showImage.
 */
package com.velrotix.jerusalem.controls;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.controls.AddPictureDialog;
import com.velrotix.metroui.fragments.BaseFragment;
import com.velrotix.metroui.models.IValidation;
import com.velrotix.metroui.models.ValidationObj;

import java.util.Date;
import java.util.Locale;

public class UploadFileControl extends LinearLayout implements View.OnClickListener, IValidation {

    private final static String TAG = "UploadFileControl";

    UrlImageViewControl imageView;

    ProgressBar progressBar;

    TextView upload;
    Button uploadOther;
    BaseFragment baseFragment;
    TextView titleTv;
    View container;
    String title;
    /**
     * Set true by showDialog and reset by showImage, so it stays true only while a pick started
     * from this control is pending, and getIsCurrent exposes it.
     */
    Boolean isCurrent = false;

    String imageName;

    ImageView deleteImage;

    String url;
    IExecutable<UploadFileControl> onDelete;
    IExecutable<Boolean> onIsStartPickImage;

    IValidation nextControl;
    /**
     * Prefix shown before the title on the upload label, read from the imageName styleable
     * attribute and normalised to an empty string in init.
     */
    String uploadTxt;
    BaseActivity activity;
    String[] validFileType;
    AddPictureDialog.FileType fileType;
    IExecutable<Void> showSelectedImageDoneCallback;

    public UploadFileControl(BaseActivity context) {
        super(context);
        this.activity = context;
        init();
    }

    /**
     * Inflation constructor: activity stays null unless the context is a BaseActivity, and any
     * error while reading attributes is swallowed so the view is still built.
     */
    public UploadFileControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.UploadFileControl);

            uploadTxt = a.getString(R.styleable.UploadFileControl_imageName);
            a.recycle();

        } catch (Exception ex) {
        }

        if (context instanceof BaseActivity)
            this.activity = (BaseActivity) context;
        init();
    }

    public UploadFileControl(BaseActivity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.UploadFileControl);

            uploadTxt = a.getString(R.styleable.UploadFileControl_imageName);

        } catch (Exception ex) {
        }

        this.activity = context;
        init();
    }


    private void init() {


        View.inflate(getContext(), R.layout.cnt_upload_file, this);
        upload = (TextView) findViewById(R.id.uploadFileBtn);
        uploadOther = (Button) findViewById(R.id.uploadFileOtherImage);
        imageView = (UrlImageViewControl) findViewById(R.id.uploadFileImage);
        titleTv = (TextView) findViewById(R.id.uploadFileTitle);

        container = findViewById(R.id.uploadFileContainer);
        deleteImage = (ImageView) findViewById(R.id.deleteImage);

        // Without this, a missing attribute would make setTitle's label begin with the text null,
        // because Java string concatenation renders a null reference that way.
        if (General.isNullOrWhiteSpace(this.uploadTxt))
            this.uploadTxt = "";


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The image area starts hidden, and only the upload label shows until progress or an image
        // is displayed.
        container.setVisibility(View.GONE);
        upload.setOnClickListener(this);
        uploadOther.setOnClickListener(this);


        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImage();

            }
        });
    }

    /**
     * Fixes the type to IMAGE and the allowed suffixes to png, jpg and jpeg before delegating.
     */
    public void setTitle(String title, BaseFragment activity, IExecutable<Boolean> onIsStartPickImage) {
        this.fileType = AddPictureDialog.FileType.IMAGE;
        setTitle(title, activity, onIsStartPickImage, ".png,.jpg,.jpeg");
    }

    public void setFileType(AddPictureDialog.FileType fileType) {
        this.fileType = fileType;
    }

    /**
     * validFileType is a comma-separated suffix list, so ".pdf,.doc" becomes {".pdf", ".doc"}; the
     * label reads uploadTxt, a space, then the title, and a blank title becomes an empty string.
     */
    public void setTitle(String title, BaseFragment activity, IExecutable<Boolean> onIsStartPickImage, String validFileType) {
        this.onIsStartPickImage = onIsStartPickImage;

        if (General.isNullOrWhiteSpace(title))
            this.title = "";
        else
            this.title = title;

        upload.setText(uploadTxt + " " + this.title);
        titleTv.setText(this.title);
        this.baseFragment = activity;
        setValidFileType(validFileType);
    }

    public void showProgress() {
        upload.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        // Clears the previous bitmap so an old image is not shown again while a new one is
        // awaited.
        imageView.setImageResource(android.R.color.transparent);

        container.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the resting state from url: a blank url shows only the upload label, and any other
     * value shows the image container.
     */
    public void hideProgress() {
        if (General.isNullOrWhiteSpace(this.url)) {
            upload.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);

            container.setVisibility(View.GONE);
        } else {
            upload.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-blank url starts an asynchronous load and shows the container at once, while the
     * fragment progress bar is hidden and showSelectedImageDoneCallback runs only when the load
     * completes; a blank url returns to the upload state and hides the fragment progress bar right
     * away.
     */
    public void showImage(String url) {
        Log.d(TAG, "showImage" + url);

        Log.d(TAG, "show image" + new Date().toString());


        this.isCurrent = false;
        if (!General.isNullOrWhiteSpace(url)) {
            imageView.loadImageFromUrl(url, new IExecutable<Void>() {
                @Override
                public void execute(Void param) {
                    Log.d(TAG, "showImage1");

                    Log.d(TAG, "show image done" + new Date().toString());

                    if (baseFragment != null)
                        baseFragment.hideProgressBar();

                    if (showSelectedImageDoneCallback != null)
                        showSelectedImageDoneCallback.execute(null);
                }
            });
            container.setVisibility(View.VISIBLE);
            upload.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Stored as soon as loading starts, so getUrl and isValid see it before the image has
            // arrived; isImageStillLoading reports whether the load is still running.
            this.url = url;
            progressBar.setVisibility(View.GONE);
        } else {
            upload.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (baseFragment != null)
                baseFragment.hideProgressBar();
            Log.d(TAG, "show image fail" + new Date().toString());

        }
    }

    /**
     * Resets to the empty state with url and imageName set to empty strings, so isValid afterwards
     * reports the empty message; onDelete runs last and sees the control already cleared.
     */
    public void deleteImage() {
        upload.setVisibility(VISIBLE);
        container.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        imageView.setImageResource(android.R.color.transparent);
        this.url = "";
        this.imageName = "";

        if (onDelete != null)
            onDelete.execute(this);
    }

    public void setOnDelete(IExecutable<UploadFileControl> onDelete) {
        this.onDelete = onDelete;
    }

    public Boolean getIsCurrent() {
        return isCurrent;
    }


    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;

    }

    @Override
    public ValidationObj isValid() {

        // Two stages: a blank url yields the empty message, otherwise the url must end with one of
        // validFileType, compared in lower case using Locale.US, for example "a/B.JPG" matches
        // ".jpg".
        boolean isValid = !General.isNullOrWhiteSpace(this.url);
        ValidationObj result;


        if (!isValid) {
            result = new ValidationObj(isValid, isValid ? "" : getEmptyErrorMessage());
        } else {
            isValid = false;
            if (validFileType != null) {
                for (String type : validFileType)
                    if (this.url.toLowerCase(Locale.US).endsWith(type.toLowerCase(Locale.US))) {
                        isValid = true;
                    }
            }

            // The image_not_valid text holds placeholders, with _1 replaced by the title and _2 by
            // the allowed suffixes joined with commas.
            result = new ValidationObj(isValid, isValid ? "" : getContext().getString(R.string.image_not_valid).replace("_1", title).replace("_2", TextUtils.join(",", this.validFileType)));
        }
        return result;
    }

    @Override
    public String getCustomEmptyMessage() {
        return "";
    }

    /**
     * Items are not trimmed, so the list must have no spaces around the commas; a null argument
     * makes split throw, and the catch then falls back to the png, jpg and jpeg list.
     */
    public void setValidFileType(String validFileType) {
        try {
            this.validFileType = validFileType.split(",");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.validFileType = new String[]{".png", ".jpg", ".jpeg"};
        }
    }

    @Override
    public void focus() {
        performClick();
    }

    @Override
    public void setNextControl(IValidation nextControl) {

        this.nextControl = nextControl;
    }

    public String getEmptyErrorMessage() {
        return getContext().getString(R.string.alert_upload) + " " + getContext().getString(R.string.image_of) + " " + title;
    }


    /**
     * Both the upload label and the uploadOther button route here; without storage permission the
     * activity is asked for it first, and the picker opens only when the request reports true.
     */
    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.askStoragePermission(new IExecutable<Boolean>() {
                @Override
                public void execute(Boolean param) {
                    if (param) {
                        showDialog();
                    }
                }
            });
        } else {
            showDialog();

        }
    }

    /**
     * Falls back to IMAGE when no file type was set; onIsStartPickImage is passed to the dialog
     * and is also called here with true once the dialog is shown.
     */
    private void showDialog() {
        AddPictureDialog dialog = new AddPictureDialog(activity, fileType != null ? fileType : AddPictureDialog.FileType.IMAGE);
        dialog.show(baseFragment, onIsStartPickImage);
        this.isCurrent = true;
        if (onIsStartPickImage != null)
            onIsStartPickImage.execute(true);
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(String name) {
        this.imageName = name;
    }

    public void setShowSelectedImageDoneCallback(IExecutable<Void> showSelectedImageDoneCallback) {
        this.showSelectedImageDoneCallback = showSelectedImageDoneCallback;
    }

    public boolean isImageStillLoading() {
        return imageView.isInProgress();

    }
}
