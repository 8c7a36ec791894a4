/*
 * Lists the user's coin receiving addresses. From this list the user can return one address to the
 * caller, make one the default, delete one, or add and edit addresses. Adding and editing run as a
 * chain: form dialog, then a notice dialog, then the camera permission, then a biz token from the
 * server, then MegLive pre-detection, then face detection, and finally the add or edit request,
 * which carries the detection data and token. Each successful server change calls
 * getReceiptAddressData, which replaces addressList and the adapter's data. Picking a row finishes
 * with result 10012 and the bean under "AddressDataBean". Leaving through back or the toolbar
 * arrow finishes with result 10013.
 */
package com.stone.secure.module.me.withdraw;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.ReceiptAddressBean;
import com.stone.secure.module.dialog.withdrawal.AddReceiptAddressDialog;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.module.me.withdraw.adapter.ReceiptAddressAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.utils.SysUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 收币地址列表
 */
public class ChainAddressListActivity extends BaseActivity {

    /**
     * These three views are assigned by the companion ChainAddressListActivity_ViewBinding class.
     */
    @BindView(R.id.rv_receipt_address)
    RecyclerView rvReceiptAddress;
    @BindView(R.id.iv_no_address)
    ImageView ivNoAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    /**
     * Replaced as a whole on each successful load. The item listeners read from this field, so an
     * adapter position maps to the most recently loaded list.
     */
    private List<ReceiptAddressBean.ReceiptAddressDataBean> addressList = new ArrayList<>();
    private ReceiptAddressAdapter addressListAdapter;
    /**
     * Singleton obtained in initViews and given the app package there, before any detection call.
     */
    private MegLiveManager megLiveManager;
    private RxPermissions mRxPermissions;
    /**
     * Holds the most recent camera-permission subscription, which finish disposes.
     */
    private Disposable mDisposable;

    /**
     * The toolbar arrow finishes with result 10013 and an empty intent, the same result that
     * onBackPressed sets.
     */
    @Override
    protected void initToolBar() {
        mTitle.setText("我的收币地址");
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(10013, intent);
                finish();
            }
        });
    }

    /**
     * The result is set before super.onBackPressed, which finishes the activity, so the caller
     * receives 10013.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(10013, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdawal_receipt;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        getIntent();
    }

    @Override
    protected void initViews() {
        super.initViews();
        megLiveManager = MegLiveManager.getInstance();
        // MegLive is told the app's package name before any preDetect or startDetect call.
        megLiveManager.setManifestPack(this, "com.stone.secure");
        mRxPermissions = new RxPermissions(this);
        rvReceiptAddress.setLayoutManager(new LinearLayoutManager(this));
        addressListAdapter = new ReceiptAddressAdapter(addressList);
        rvReceiptAddress.setAdapter(addressListAdapter);
        // Starts the first load. The listeners below only act on later user taps, by which time
        // addressList holds the loaded data.
        getReceiptAddressData();
        // Each row has three child buttons told apart by view id. Set default and delete pass only
        // the address Id; edit passes the whole bean so the form can be filled in.
        addressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_setDefault) {
                    setCurrencyAddress(addressList.get(position).Id);
                } else if (view.getId() == R.id.tv_edit) {
                    showAddReceiptAddress(addressList.get(position));
                } else if (view.getId() == R.id.tv_delete) {
                    deleteAddressDialog(addressList.get(position).Id);
                }
            }
        });
        // Tapping the row itself returns the chosen address to the caller and closes this screen.
        addressListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiptAddressBean.ReceiptAddressDataBean bean = addressList.get(position);
                Intent intent = new Intent();
                intent.putExtra("AddressDataBean", bean);
                setResult(10012, intent);
                finish();
            }
        });
        tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean means the add flow. showAddReceiptAddress and the steps after it
                // treat a non-null bean as an edit.
                showAddReceiptAddress(null);
            }
        });
    }

    /**
     * The address is deleted only after the user confirms; cancel just closes the dialog.
     */
    private void deleteAddressDialog(String id) {
        new SimpleMsgDialog(this).setContent("您确定删除该收币地址吗？").setTitle("提示").setCancleButtonText("取消").setSureButtonText("确认").setCallback(new OnBaseDialogCallback() {
            @Override
            public void onSure(Dialog dialog) {
                dialog.dismiss();
                delCurrencyAddress(id);
            }

            @Override
            public void onCancle(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * The same bean is carried through every later step of the chain, so the final choice between
     * add and edit depends on whether it is null.
     */
    private void showAddReceiptAddress(ReceiptAddressBean.ReceiptAddressDataBean bean) {
        AddReceiptAddressDialog dialog = new AddReceiptAddressDialog(this, bean);
        dialog.setLisenter(new AddReceiptAddressDialog.OnDialogClickLisenter() {
            @Override
            public void clickOk(String bank, String remitBank, String flowing, boolean isDefault) {
                showHintDialog(bean, bank, remitBank, flowing, isDefault);
            }
        });
        dialog.show();
    }

    /**
     * Shown before face verification. Sure asks for the camera permission; if the user denies it,
     * the flow stops silently.
     */
    private void showHintDialog(ReceiptAddressBean.ReceiptAddressDataBean bean, String bank, String remitBank, String remark, boolean isDefault) {
        new SimpleMsgDialog(this).setContent("为确保您的账户资金安全，确信当前为您本人操作，下面将进入人脸识别，人脸信息与实名认证信息一致，方可保存新增/编辑内容。").setCancleButtonText("取消").setSureButtonText("开始认证").setTitle("温馨提示").setCallback(new OnBaseDialogCallback() {
            @Override
            public void onSure(Dialog dialog) {
                dialog.dismiss();
                // Each confirmation overwrites mDisposable with the new permission subscription.
                mDisposable = mRxPermissions.request("android.permission.CAMERA").subscribe(aBoolean -> {
                    if (aBoolean) {
                        getBizToken(bean, bank, remitBank, remark, isDefault);
                    }
                });
            }

            @Override
            public void onCancle(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Fetches a biz token, then runs pre-detection and face detection. Code 1000 counts as success
     * at both stages, and any other code opens the failure dialog. The loading dialog shown here
     * is dismissed in onPreStart, onPreFinish or onFailure, whichever runs.
     */
    private void getBizToken(ReceiptAddressBean.ReceiptAddressDataBean bean, String bank, String remitBank, String flowing, boolean isDefault) {
        showLoadingDialog("加载中...");
        RxHttpManager.getBizToken(new CommonObjCallback<String>(String.class) {
            @Override
            public void onSuccess(String bizToken) {
                megLiveManager.preDetect(ChainAddressListActivity.this, bizToken, "zh", "https://api.megvii.com", new PreCallback() {
                    @Override
                    public void onPreStart() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onPreFinish(String token, int errorCode, String s1) {
                        Log.i("OKHttpLogger-->onPre", "errorCode:" + errorCode + "\ns1:" + s1);
                        dismissLoadingDialog();
                        if (errorCode == 1000) {
                            // Set before every startDetect call; the pre-detection step above must
                            // finish with code 1000 first.
                            megLiveManager.setVerticalDetectionType(0);
                            megLiveManager.startDetect(new DetectCallback() {
                                @Override
                                public void onDetectFinish(String token, int errorCode, String err, String data) {
                                    Log.i("OKHttpLogger-->token", "err:" + err);
                                    if (errorCode == 1000) {
                                        // The detection's data and token become livingImg and
                                        // callbackKey. The form values go on in position order:
                                        // bank becomes linkname, remitBank becomes currency,
                                        // flowing becomes Address.
                                        if (null == bean) {
                                            addCurrencyAddress(bank, remitBank, flowing, isDefault, data, token);
                                        } else {
                                            editCurrencyAddress(bean.Id, bank, remitBank, flowing, isDefault, data, token);
                                        }
                                    } else {
                                        showFailureDialog(bean, bank, remitBank, flowing, isDefault);
                                    }
                                }
                            });
                        } else {
                            showFailureDialog(bean, bank, remitBank, flowing, isDefault);
                        }
                    }
                });
            }

            // Only a MyNetException message is shown to the user; every failure has its stack
            // trace printed.
            @Override
            public void onFailure(final Exception e) {
                dismissLoadingDialog();
                if (e instanceof MyNetException) {
                    showToast(e.getMessage());
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Retry starts again at getBizToken with a new token and the same form values, without
     * repeating the form or the permission request. Cancel opens customer service.
     */
    private void showFailureDialog(ReceiptAddressBean.ReceiptAddressDataBean bean, String bank, String remitBank, String flowing, boolean isDefault) {
        new SimpleMsgDialog(this).setContent("很抱歉，本次认证未通过。如确信为本人，请检查网络环境，再试一次。").setCancleButtonText("在线客服").setSureButtonText("再试一次").setTitle("认证失败！").setCallback(new OnBaseDialogCallback() {
            @Override
            public void onSure(Dialog dialog) {
                dialog.dismiss();
                getBizToken(bean, bank, remitBank, flowing, isDefault);
            }

            @Override
            public void onCancle(Dialog dialog) {
                dialog.dismiss();
                SysUtil.handleCustomerService(ChainAddressListActivity.this);
            }
        }).show();
    }


    /**
     * On success the list is reloaded, so the new address appears as the server stores it.
     */
    private void addCurrencyAddress(String linkname, String currency, String Address, boolean isDefault, String livingImg, String callbackKey) {
        showLoadingDialog("正在添加...");
        RxHttpManager.addCurrencyAddress(linkname, currency, Address, isDefault, livingImg, callbackKey, new CommonObjCallback<String>(String.class) {
            @Override
            public void onSuccess(String bizToken) {
                dismissLoadingDialog();
                showToast("添加成功！");
                getReceiptAddressData();
            }

            @Override
            public void onFailure(final Exception e) {
                dismissLoadingDialog();
                if (e instanceof MyNetException) {
                    showToast(e.getMessage());
                }
                e.printStackTrace();
            }
        });
    }


    /**
     * Same as addCurrencyAddress, except that the server request is given the Id of the address
     * being edited.
     */
    private void editCurrencyAddress(String Id, String linkname, String currency, String Address, boolean isDefault, String livingImg, String callbackKey) {
        showLoadingDialog("正在修改...");
        RxHttpManager.editCurrencyAddress(Id, linkname, currency, Address, isDefault, livingImg, callbackKey, new CommonObjCallback<String>(String.class) {
            @Override
            public void onSuccess(String bizToken) {
                dismissLoadingDialog();
                showToast("修改成功！");
                getReceiptAddressData();
            }

            @Override
            public void onFailure(final Exception e) {
                dismissLoadingDialog();
                if (e instanceof MyNetException) {
                    showToast(e.getMessage());
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Makes the address with this Id the default. The list is then reloaded so the default marker
     * shows the server's state.
     */
    private void setCurrencyAddress(String Id) {
        showLoadingDialog("正在设置...");
        RxHttpManager.setCurrencyAddress(Id, new CommonObjCallback<String>(String.class) {
            @Override
            public void onSuccess(String bizToken) {
                dismissLoadingDialog();
                showToast("设置成功！");
                getReceiptAddressData();
            }

            @Override
            public void onFailure(final Exception e) {
                dismissLoadingDialog();
                if (e instanceof MyNetException) {
                    showToast(e.getMessage());
                }
                e.printStackTrace();
            }
        });
    }

    private void delCurrencyAddress(String Id) {
        showLoadingDialog("正在删除...");
        RxHttpManager.delCurrencyAddress(Id, new CommonObjCallback<String>(String.class) {
            @Override
            public void onSuccess(String bizToken) {
                dismissLoadingDialog();
                showToast("删除成功！");
                getReceiptAddressData();
            }

            @Override
            public void onFailure(final Exception e) {
                dismissLoadingDialog();
                if (e instanceof MyNetException) {
                    showToast(e.getMessage());
                }
                e.printStackTrace();
            }
        });
    }


    /**
     * On success addressList points to bean.data, and the adapter receives that same list, so the
     * listeners and the adapter share it. The empty-state image is shown only when the list has no
     * entries.
     */
    private void getReceiptAddressData() {
        showLoadingDialog("正在加载...");
        RxHttpManager.getCurrencyAddressList(new CustomObjCallback<ReceiptAddressBean>(ReceiptAddressBean.class) {
            @Override
            public void onSuccess(ReceiptAddressBean bean) {
                dismissLoadingDialog();
                addressList = bean.data;
                addressListAdapter.setNewData(addressList);
                if (addressList.size() > 0) {
                    ivNoAddress.setVisibility(View.GONE);
                } else {
                    ivNoAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(final Exception e) {
                dismissLoadingDialog();
                if (e instanceof MyNetException) {
                    showToast(e.getMessage());
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Only passes the call to the superclass; this screen handles no activity results of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Disposes a pending camera-permission subscription before finishing, so a late grant cannot
     * start getBizToken on a finished activity.
     */
    @Override
    public void finish() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.finish();
    }
}
