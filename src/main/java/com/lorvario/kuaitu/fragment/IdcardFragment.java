/*
 * Collects a person's name and ID number, checks them locally and submits them to the server for
 * identity examination. A tap on the commit view runs onClick, which logs an analytics event and
 * validates the two fields in turn. Only when all checks pass does it call confirmIdCardCommit,
 * which shows the progress bar and enqueues the request. The callbacks hide the bar, then either
 * toast an error or move the hosting activity's pager to page index 2. ButterKnife.bind in
 * onCreateView fills the views, so they are null before that.
 */
package com.lorvario.kuaitu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.activity.CarCertificateActivity;
import com.lorvario.kuaitu.bean.CommitCertificateBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.BikeLicenseUtil;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdcardFragment extends Fragment {


    @BindView(R.id.certificate_idName)
    EditText certificateIdName;
    @BindView(R.id.certificate_idNum)
    EditText certificateIdNum;
    @BindView(R.id.certificate_idCommit)
    TextView certificateIdCommit;
    @BindView(R.id.progressBar_idNum)
    ProgressBar progressBarIdNum;
    /**
     * Taken in onCreate and used by the callbacks for toasts and resources. The success path casts
     * it to CarCertificateActivity, so this fragment must be hosted by that activity.
     */
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certify_idcard, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // 确认身份认证信息提交
    private void confirmIdCardCommit(String idName, String idNumber) {
        // Each of the four callback paths below sets the bar back to GONE, so it stays visible
        // only while the request is outstanding.
        progressBarIdNum.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.carshare.example/").submitIdentityExamination(
                ((MyApplication) getActivity().getApplication()).buildRequestParams(), idName, idNumber)
                .enqueue(new Callback<CommitCertificateBean>() {
                            @Override
                            public void onResponse(Call<CommitCertificateBean> call, Response<CommitCertificateBean> response) {
                                // An HTTP error and an empty body are handled alike, with the
                                // generic server error toast; returning here keeps a null body
                                // from being read below.
                                if (!response.isSuccessful() || response.body() == null) {
                                    progressBarIdNum.setVisibility(View.GONE);
                                    ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The body's own status is checked apart from the HTTP code. A
                                // successful HTTP response with any status other than 200 shows
                                // the server's message in a long toast instead of advancing.
                                if (response.body().getStatus() == 200) {
                                    progressBarIdNum.setVisibility(View.GONE);
                                    ((CarCertificateActivity) mContext).viewPager.setCurrentItem(2);
                                } else {
                                    progressBarIdNum.setVisibility(View.GONE);
                                    ToastUtil.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<CommitCertificateBean> call, Throwable t) {
                                progressBarIdNum.setVisibility(View.GONE);
                                ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                            }
                        }
                );
    }

    /**
     * The analytics event is sent on every tap, before validation, so rejected attempts are
     * counted too. The checks run in order, and the first failure shows its toast and stops. For
     * example, a filled name with an empty number gives the second toast and sends nothing.
     */
    @OnClick(R.id.certificate_idCommit)
    public void onClick() {
        // for umeng analytics
        MobclickAgent.onEvent(getActivity(), "realname_authentication");


        // TextUtils.isEmpty rejects only zero-length text, so a name made only of spaces passes
        // this check.
        if (TextUtils.isEmpty(certificateIdName.getText().toString())) {
            ToastUtil.makeText(mContext, "请输入姓名！", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(certificateIdNum.getText().toString())) {
            ToastUtil.makeText(mContext, "请输入身份证号码！", Toast.LENGTH_LONG).show();
        } else if (!BikeLicenseUtil.isValidIdCard(certificateIdNum.getText().toString())) {
            ToastUtil.makeText(mContext, "请输入正确的身份证号码！", Toast.LENGTH_LONG).show();
        } else {
            // Both values are read again from the fields and sent as typed, without trimming.
            confirmIdCardCommit(certificateIdName.getText().toString(), certificateIdNum.getText().toString());
        }
    }
}
