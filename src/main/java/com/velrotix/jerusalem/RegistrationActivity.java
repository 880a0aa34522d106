/*
 * Connects the base registration screen's image hooks to an UploadFileControl. Setting and reading
 * the image name, showing or deleting the image, and showing upload progress all go to that
 * control.
 */
package com.velrotix.jerusalem;

import android.os.Bundle;

import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.metroui.BaseRegistrationActivity;

public class RegistrationActivity extends BaseRegistrationActivity {
    UploadFileControl uploadImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up after super.onCreate. Every image hook below uses this field, so onCreate must
        // have run before any of them is called.
        uploadImage = (UploadFileControl) findViewById(R.id.rlImgPic);

        uploadImage.setTitle(getString(R.string.upload_image), null, null);

    }

    @Override
    public void initActionBar() {

    }

    @Override
    protected void setImageName(String name) {
        uploadImage.setImageName(name);
    }

    @Override
    protected String getImageName() {
        return uploadImage.getImageName();
    }

    @Override
    protected void showImage(String bitmapURI) {
        uploadImage.showImage(bitmapURI);

    }

    @Override
    protected void deleteImage() {
        uploadImage.deleteImage();
    }

    @Override
    protected void publishUploadProgress() {
        uploadImage.showProgress();
    }
}
