/*
 * Runs the third registration step by showing, in a WebView, the page whose URL step 2 passed in
 * through newInstance. Navigation is watched for the app's payment success and failure addresses.
 * On success it logs in with the identification number and password stored on the activity's
 * register model, then runs success alert, push registration, benefit alert, and finally closes
 * the task and starts MAIN. On failure it shows the page's error message.
 */
package com.velrotix.jerusalem.fragments.registration;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IValid;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.RegistrationStepsActivity;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.NotificationBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.RegisterModel;
import com.velrotix.metroui.fragments.BaseFragment;
import com.velrotix.metroui.utils.ActivitiesStarter;

public class RegistrationStep3Fragment extends BaseFragment implements IValid {
    /**
     * The argument key under which newInstance stores the page URL.
     */
    private static String URL = "url";
    private WebView webView;

    /**
     * The URL travels in the fragment arguments rather than a field, so it survives when the
     * fragment is re-created.
     */
    public static RegistrationStep3Fragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        RegistrationStep3Fragment fragment = new RegistrationStep3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_step3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @SuppressWarnings({"deprecation", "ConstantConditions"})
    private void initViews() {
        // getView() is non-null here because this method runs from onViewCreated.
        webView = (WebView) getView().findViewById(R.id.webView);
        String url = getArguments().getString(URL);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("finish: " + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = true;
                Log.d("url",url);
                if (url.startsWith("metro.jlm://payment/success")) {
                    createLogin();
                } else if (url.startsWith("metro.jlm://payment/failure")) {
                    String error = Uri.parse(url).getQueryParameter("errorMessage");
                    AlertsUtil.showAlert(getActivity(), error, null);
                }
                else{
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }
        });

    }

    /**
     * The success callback continues only while the fragment is added and visible. The failure
     * callback ignores the message it receives and always shows register_failed.
     */
    private void createLogin() {
        showProgressBar();
        RegisterModel model = ((RegistrationStepsActivity) getActivity()).getRegisterUser();
        UserBL.loginUpdateAndRefreshUser(getContext(), model.getPersonalIdentificationNumber(), model.getPassword() ,new IExecutable<Boolean>() {
            @Override
            public void execute(Boolean aBoolean) {
                if (isAdded() && isVisible()) {
                    hideProgressBar();
                    nextToApp();
                }
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                hideProgressBar();

                AlertsUtil.showAlert(getActivity(), R.string.register_failed, null);
            }
        });
    }

    private void initPushNotification ()
    {
        showProgressBar();
        // Continues to the benefit lookup whatever Boolean comes back, so a failed notification
        // registration does not stop the flow.
        new NotificationBL(getContext()).register(new IExecutable<Boolean>() {
            @Override
            public void execute(Boolean isSuccess) {
                initRegistrationBenefit();
            }
        });
    }

    private void initRegistrationBenefit ()
    {
        Log.d("BaseFragment", "initRegistrationBenefit");
        RegistrationStepsActivity activity = (RegistrationStepsActivity)getActivity();
        RegisterModel registerModel = activity.getRegisterUser();
        // The has-children flag is true only when the childs value is non-empty and not "0". This
        // assumes step 2 has stored a card model on the register model.
        BenefitsBL.loadRegistrationBenefit(registerModel.getBirthDate(),registerModel.getCityCardModel().getTypeId(),
                !registerModel.getChilds().isEmpty() && !registerModel.getChilds().equals("0"),
                getActivity(), new IExecutable<String>() {
                    @Override
                    public void execute(String s) {
                        Log.d("BaseFragment", "success1" + s);
                        hideProgressBar();
                        AlertsUtil.showAlert(getActivity(), s, new IExecutable<Void>() {
                            @Override
                            public void execute(Void aVoid) {

                                // The alert can be closed after the fragment is gone. This guard
                                // stops setResult and finishAffinity from running against a null
                                // activity.
                                if (!isAdded() || !isVisible() || getActivity() == null)
                                    return;

                                getActivity().setResult(0);
                                ActivityCompat.finishAffinity(getActivity());
                                ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, getActivity());

                            }
                        });
                    }
                },
                new IExecutable<String>() {
                    @Override
                    public void execute(String s) {

                        if (!isAdded() || !isVisible() || getActivity() == null)
                            return;

                        Log.d("BaseFragment", "fail" + s);
                        getActivity().setResult(0);
                        ActivityCompat.finishAffinity(getActivity());
                        ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, getActivity());
                    }
                });
    }

    /**
     * Closing the success alert starts push registration, which in turn leads to the benefit
     * lookup.
     */
    private void nextToApp() {
        AlertsUtil.showAlert(getActivity(), R.string.register_success, new IExecutable<Void>() {
            @Override
            public void execute(Void aVoid) {
                initPushNotification();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Drops the reference when the view is torn down, so the fragment does not keep the
        // destroyed WebView.
        webView = null;
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return getString(R.string.regTitle3);
    }

    /**
     * Always reports invalid. Progress from this step comes only through the payment success
     * address.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_register_step3);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RegistrationStepsActivity) getActivity()).setRadioButtonStep(3);
    }
}
