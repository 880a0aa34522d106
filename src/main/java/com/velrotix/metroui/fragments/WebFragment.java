/*
 * Shows a web page whose URL comes from the arguments, in a WebView with JavaScript and DOM
 * storage enabled. Some link schemes are caught: benefit links open the benefit drill-down
 * fragment, bursting-ad skip links close the visible fragment and call _callback, and withdrawal
 * links pass their query to _implementBenefitCallback. New-window requests open in the external
 * browser. Callbacks are set through the setters or newInstance. onKeyDown lets the back key move
 * through the WebView's history.
 */
package com.velrotix.metroui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;

/**
 * Standard fragment to handle basic web navigation
 */
public class WebFragment extends BaseFragment {
    /**
     * Argument key for the page URL, also used by newInstance.
     */
    public static final String URL = "url";
    private WebView _webView;
    private View _rootView;
    private IExecutable<String> _callback = null;
    /**
     * Called each time a page starts loading.
     */
    private IExecutable<Void> _loadCallback = null;
    /**
     * Receives a withdrawal link with its scheme prefix removed.
     */
    private IExecutable<String> _implementBenefitCallback = null;

    public WebFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        _rootView = inflater.inflate(R.layout.fragment_web, container, false);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _webView = (WebView) view.findViewById(R.id.webView);
        // The page loads only when the no-internet prompt was not shown.
        if (!General.promptIfNoInternetAvailable(getActivity())) {
            loadPage();
        }
    }

    /**
     * Without arguments nothing is loaded and the WebView stays empty.
     */
    private void loadPage() {
        if (getArguments() != null) {
            String url = getArguments().getString(URL);
            Log.d("BaseFragment", String.valueOf(url));
            loadUrl(url);
        }
    }

    public void setLoadCallback(IExecutable<Void> loadCallback) {
        _loadCallback = loadCallback;
    }

    /**
     * Receives the message filled by requestFocusNodeHref, whose data holds the link under "url",
     * and opens that link in the browser. Built without a Looper, so it is bound to the thread
     * that constructs the fragment.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String url = (String) msg.getData().get("url");
            if (url != null) {
                openBrowser(url);
            }
        }
    };

    /**
     * Returns true when the benefit fragment replaced this one, which consumes the URL. On false
     * an alert is shown and the WebView goes on loading the URL itself.
     */
    private boolean loadBenefitPage(String url) {
        if (getActivity() instanceof BaseMainActivity) {
            String id = Uri.parse(url).getQueryParameter("id");
            if (!id.isEmpty()) {
                BenefitVM benefitVM = BenefitsBL.getBenefitsById(General.tryParseInt(id));
                if (benefitVM != null) {
                    BaseMainActivity activity = getBaseMainActivity();
                    BaseFragment fragment = activity.getBenefitDrillDownFragment(benefitVM);
                    // The back-stack tag joins the fragment's class name with the id, so id 42
                    // gives a tag ending in "42".
                    activity.replaceFragment(fragment, fragment.getClass().getSimpleName() + id);
                    return true;
                } else {
                    errorLoadBenefit();
                    return false;
                }
            } else {
                errorLoadBenefit();
                return false;
            }
        } else {
            errorLoadBenefit();
            return false;
        }
    }

    private void errorLoadBenefit() {
        AlertsUtil.showAlert(WebFragment.this.getActivity(), R.string.error_load_benefit, null);
        Log.d("BaseFragment", "errorLoadBenefit");
    }

    /**
     * Same as the two-argument form, plus the callback run after a bursting-ad skip link.
     */
    public static WebFragment newInstance(String title, String url, IExecutable<String> callback) {
        WebFragment fragment = newInstance(title, url);
        fragment.setCallback(callback);
        return fragment;
    }

    public static WebFragment newInstance(String title, String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public String getTitle() {
        // Null when there are no arguments, and empty when the title is blank.
        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("title");
            if (General.isNullOrWhiteSpace(title)) {
                title = "";
            }
        }
        return title;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_web);
    }

    /**
     * Returns true only for a back-key press that the WebView could use to go back. In every other
     * case it returns false, so the caller handles the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("BaseFragment","onKeyDown");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    Log.d("BaseFragment","KEYCODE_BACK");
                    if (_webView != null && _webView.canGoBack()) {
                        Log.d("BaseFragment","canGoBack");
                        _webView.goBack();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Opens the URL with an ACTION_VIEW intent started from the WebView's context.
     */
    private void openBrowser(String url) {
        Context context = _webView.getContext();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * A blank URL shows a general error and removes this fragment. Otherwise the progress bar is
     * shown, the page is loaded and the clients that intercept links are installed.
     */
    public void loadUrl(String url) {
        if (!General.isNullOrWhiteSpace(url)) {
            boolean validUrl = Patterns.WEB_URL.matcher(url).matches();
            _webView.getSettings().setJavaScriptEnabled(true);
            _webView.getSettings().setDomStorageEnabled(true);
            if (!General.isNullOrWhiteSpace(url)) {
                showProgressBar();
                _webView.loadUrl(url);
                _webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url,
                                              Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        if (_loadCallback != null) {
                            _loadCallback.execute(null);
                        }
                        // The progress bar is hidden when the page starts, not when it finishes.
                        hideProgressBar();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean ret = false;
                        // Matching is done on the lower-cased URL. Returning true stops the
                        // WebView from loading the link; false lets it load normally.
                        if (url.toLowerCase().startsWith("http://jlm/benefit?id=")) {
                            ret = loadBenefitPage(url);
                        } else if (url.toLowerCase().contains("jlm://burstingAd/skip".toLowerCase())) {
                            // remove and skip bursting ad
                            ((BaseActivity) getActivity()).hideVisibleFragment();
                            if (_callback != null) {
                                _callback.execute(url);
                            }
                            ret = true;
                        } else if (url.toLowerCase().startsWith("jlm://withdrawal?")) {
                            if (_implementBenefitCallback != null) {
                                _implementBenefitCallback.execute(url.replace("jlm://withdrawal",""));
                            }
                            ret = true;
                        }
                        return ret;
                    }

                    @Override
                    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                        // Form resubmission is always accepted, so the POST is sent again without
                        // asking the user.
                        resend.sendToTarget();
                    }
                });


                // Needed so that onCreateWindow below is called for links that ask for a new
                // window.
                _webView.getSettings().setSupportMultipleWindows(true);
                _webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                        Log.d("BaseFragment", "onCreateWindow");
                        WebView.HitTestResult hTR = view.getHitTestResult();
                        String data = hTR.getExtra();
                        // For an image inside a link, the hit test extra is the image source, so
                        // the link target is fetched through mHandler instead. Otherwise the extra
                        // URL is opened directly.
                        if (hTR.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            Message href = mHandler.obtainMessage();
                            _webView.requestFocusNodeHref(href);
                        } else if (data != null) {
                            openBrowser(data);
                        }

                        // Returns true to report the new-window request as handled, since the link
                        // has been sent to the browser.
                        return true;
                    }
                });
            } else {
                AlertsUtil.showAlert(getActivity(), getString(R.string.error_general));
                getBaseMainActivity().removeFragment(this);
            }
        } else {
            AlertsUtil.showAlert(getActivity(), getString(R.string.error_general));
            getBaseMainActivity().removeFragment(this);
        }
    }

    public void setCallback(IExecutable<String> callback) {
        _callback = callback;
    }

    public void setImplementBenefitCallback(IExecutable<String> implementBenefitCallback) {
        _implementBenefitCallback = implementBenefitCallback;
    }
}
