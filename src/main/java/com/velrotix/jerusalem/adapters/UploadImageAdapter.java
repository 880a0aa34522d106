/*
 * Lists image slots, each shown by an UploadFileControl, and tracks which slots hold an image so a
 * caller can ask whether uploading has finished. The done array has one flag per slot, true when
 * that slot has a URL. The delete callback and the selected-image-done callback set by getView
 * flip these flags. A progress callback records the slot being processed in currentImage and
 * currentImageIndex. getView uses them to keep a spinner on that slot while AddPictureDialog
 * reports work in progress, and isStillLoading combines the done flags with the same static dialog
 * flag.
 */
package com.velrotix.jerusalem.adapters;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.ImageRes;
import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.controls.AddPictureDialog;
import com.velrotix.metroui.fragments.BaseFragment;

import java.util.List;

public class UploadImageAdapter extends ArrayAdapter<ImageRes> {
    private static final String TAG = "UploadImageAdapter";

    BaseActivity activity;
    BaseFragment baseFragment;

    ImageRes currentImage;
    /**
     * Index of the slot being processed. It is set to -1 when processing ends.
     */
    int currentImageIndex;
    boolean[] done;


    public UploadImageAdapter(BaseActivity context, BaseFragment baseFragment, List<ImageRes> objects) {
        super(context, 0, objects);
        activity = context;
        this.baseFragment = baseFragment;
        // Sized from the item count at construction. A slot starts as done when its ImageRes
        // already has a non-blank URL.
        done = new boolean[getCount()];
        for (int i = 0; i < objects.size(); i++) {
            done[i] = !General.isNullOrWhiteSpace(objects.get(i).getUrl());
        }


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view is reused and must be an UploadFileControl, as the casts below assume.
        View uploadFileControl = convertView == null ? new UploadFileControl(activity) : convertView;
        uploadFileControl.setTag(getItem(position));
        ((UploadFileControl) uploadFileControl).setTitle(getItem(position).getName(), baseFragment, new IExecutable<Boolean>() {
            @Override
            public void execute(Boolean isInProses) {

                Log.d(TAG, isInProses + "");

                // The progress flag is written to this slot's item. Starting work also makes this
                // slot the current one. Finishing clears the flag on the recorded current slot and
                // resets the index to -1.
                getItem(position).setIsInProgress(isInProses);
                if (isInProses) {
                    currentImage = getItem(position);
                    getItem(position).setIsInProgress(true);
                    currentImageIndex = position;
                } else {
                    getItem(currentImageIndex).setIsInProgress(false);
                    currentImage = null;
                    currentImageIndex = -1;
                }

            }
        }, getItem(position).getValidType());
        // currentImageIndex is -1 when no image is being processed
        if (position == currentImageIndex && getItem(position).isInProgress() && AddPictureDialog.isInProgress) {
            ((UploadFileControl) uploadFileControl).showProgress();
        } else if (!General.isNullOrWhiteSpace(getItem(position).getUrl())) {
            ((UploadFileControl) uploadFileControl).showImage(getItem(position).getUrl());
        } else {
            ((UploadFileControl) uploadFileControl).deleteImage();
        }
        ((UploadFileControl) uploadFileControl).setTag(getItem(position));
        ((UploadFileControl) uploadFileControl).setOnDelete(new IExecutable<UploadFileControl>() {
            @Override
            public void execute(UploadFileControl uploadFileControl) {
                ((ImageRes) uploadFileControl.getTag()).setUrl("");
                // Deleting clears the URL on the tagged item and marks the slot as not done.
                done[position] = false;
                Log.d("done", done.toString());
            }
        });

        ((UploadFileControl) uploadFileControl).setShowSelectedImageDoneCallback(new IExecutable<Void>() {
            @Override
            public void execute(Void value) {
                // The control has reported a shown image, so the slot counts as done.
                done[position] = true;
                Log.d("done", done.toString());
            }
        });

        ((UploadFileControl) uploadFileControl).setFileType(AddPictureDialog.FileType.FILE);


        return uploadFileControl;
    }

    public ImageRes getCurrentImage() {
        return currentImage;
    }

    public void setCurrentImageIndex(int currentImageIndex) {
        this.currentImageIndex = currentImageIndex;
    }

    public int getCurrentImageIndex() {
        return currentImageIndex;
    }

    /**
     * Returns true while any slot is not done or the dialog is busy. Flags {true, false} give
     * true; flags {true, true} give true only if AddPictureDialog.isInProgress is set.
     */
    public boolean isStillLoading() {

        boolean isDone = false;
        printDone();


        for (boolean b : done) {
            // ORs in each slot that is not done. With no slots the loop adds nothing, and only the
            // dialog flag decides.
            isDone |= !b;
        }


        return isDone || AddPictureDialog.isInProgress;
    }

    private void printDone() {
        Log.d("done", "AddPictureDialog.isInProgress=" + AddPictureDialog.isInProgress);
    }
}
