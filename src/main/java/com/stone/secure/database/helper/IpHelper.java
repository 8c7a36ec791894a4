/*
 * Looks up the device's public IP address over HTTP and stores it through SysUtil.setIPAddress.
 * Three lookup services are chained: each onFailure starts the next request, so only a failed
 * request moves on to the next service. A reply that arrives but fails to parse is logged and ends
 * the chain. The first two replies are JSONP-style text whose braces are cut out before parsing;
 * the third holds the address under "cip" instead of "ip".
 */
package com.stone.secure.database.helper;

import com.stone.secure.net.rxnet.RxOKHttpClient;
import com.stone.secure.net.rxnet.callback.StringCallback;
import com.stone.secure.net.rxnet.requset.RequestEntity;
import com.stone.secure.utils.SysUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IpHelper {
    /**
     * 获取手机对应IP地址
     */
    public static void updateIp() {
        RxOKHttpClient.get(new RequestEntity("http://whois.pconline.com.cn/ipJson.jsp", null), new StringCallback() {
            @Override
            public void onSuccess(String s) {
                String val = s.substring(s.indexOf("({") + 1, s.indexOf("})") + 1);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(val);
                    // optString returns "" when the field is absent, so a reply without "ip"
                    // stores an empty address.
                    SysUtil.setIPAddress(obj.optString("ip"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                RxOKHttpClient.get(new RequestEntity("http://www.taobao.com/help/getip.php", null), new StringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        String val = s.substring(s.indexOf("({") + 1, s.indexOf("})") + 1);
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(val);
                            SysUtil.setIPAddress(obj.optString("ip"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        RxOKHttpClient.get(new RequestEntity("http://pv.sohu.com/cityjson?ie=utf-8", null), new StringCallback() {
                            @Override
                            public void onSuccess(String s) {
                                // Takes the first "{" through the first "}", which holds only
                                // while the reply's object has no nested braces.
                                String val = s.substring(s.indexOf("{"), s.indexOf("}") + 1);
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject(val);
                                    SysUtil.setIPAddress(obj.optString("cip"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Last service in the chain; a failure here leaves the stored address
                            // as it was.
                            @Override
                            public void onFailure(Exception e) {

                            }
                        });
                    }
                });
            }
        });
    }
}
