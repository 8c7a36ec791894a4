/*
 * Starts the deposit flow: fetch the user's profile, then either ask for identity certification or
 * fetch a deposit token, resolve a base URL while a blocking progress dialog shows, and open the
 * payment page in a web view with the token and device details as query parameters. Each step runs
 * from the previous network callback, and a failure at either request only shows its message as a
 * long toast. The static goToPay builds a throwaway instance through Builder, whose sole job is
 * carrying the Context.
 */
package com.stone.secure.module.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.NewPayResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.DetectionURL;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;

public class PayHelper {



    public static void goToPay(Context context){

        new PayHelper.Builder(context).build().goToPay();

    }


    public static class Builder{

        private Context mContext;

        public Builder(Context context){
            this.mContext = context;
        }

        public PayHelper build(){
            return new PayHelper(mContext);
        }
    }


    private Context context;

    private PayHelper(Context context){
        this.context = context;

    }



    private void goToPay(){

        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {
            @Override
            public void onSuccess(UserOtherInfoResult response) {
                // The fetched info is stored before branching, so later reads of UserManager, such
                // as the account placed in the page URL, see this data.
                UserManager.instance().putAccountInfo(response);
                // Users without basic authentication never reach the token request; they get the
                // certification dialog instead.
                if(response.IsBasicAuthentication){
                    getDepositToken(response.HasFirstDeposit);
                }else{
                    UserCertificationHelper.certificationDialog(context);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showLongToastSafe(context,e.getMessage());

            }
        });

    }


    private void getDepositToken(boolean hasFirstDeposit){
        RxHttpManager.getDepositTokenAPI(new CommonObjCallback<NewPayResult>(NewPayResult.class) {

            @Override
            public void onSuccess(NewPayResult response) {

                startWebViewActivit(context,hasFirstDeposit,response.UrlEncodedSimpleToken);

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showLongToastSafe(context,e.getMessage());
            }
        });

    }

    private static void startWebViewActivit(final Context activity,final boolean hasFirstDeposit, final String token){
        final ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays until DetectionURL reports success or failure, and
        // both callbacks dismiss it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("获取中...");
        mProgressDialog.show();

        DetectionURL detectionURL = new DetectionURL(activity);
        detectionURL.getNormalURL();

        detectionURL.setURLCallBack(new DetectionURL.URLCallBack() {
            @Override
            public void onSuccess() {
                mProgressDialog.dismiss();
                // first is 0 when the user already has a first deposit and 1 otherwise; for
                // example, hasFirstDeposit false yields first=1.
                String typeUrl = "?from=xsjy&source=4&account=" + UserManager.instance().getAccount()
                        + "&token=" + token + "&first=" + (hasFirstDeposit ? 0 : 1) + "&clientid="
                        + SysUtil.getDeviceImei()
                        + "&appVersion=3.8.0"
                        + "&package=com.ffrich202388.app"
                        + "&appUserIP=" + SysUtil.getIPAddress()
                        + "&appcode=" + SysUtil.getAppMetaData(activity, "UMENG_CHANNEL")
                        + "&phoneModel=" + Build.MODEL;

                String url = Api.BaseDefaultApi.PaymentWapUrl + typeUrl;

                // Logs an intent event before opening the page; the account is sent only for a
                // logged-in user, otherwise an empty string.
                CensusHelper.requestCRM(activity,"d1","入金意向数",
                        "click",
                        "",
                        LoginState.instance().isUserLogin()? UserManager.instance().getAccount():"");
                MyWebViewActivity.startWebActivity(activity,"入金",url,"pay");
            }

            @Override
            public void onFail() {
                mProgressDialog.dismiss();
            }
        });

    }
}
