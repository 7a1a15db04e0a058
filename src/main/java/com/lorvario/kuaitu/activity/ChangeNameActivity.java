/*
 * Screen that lets the user edit a name passed in by the caller and hands the edited value back.
 * initView fills the text box from the incoming "name" extra, and onClick either closes without a
 * result or returns the new name under result code 22.
 */
package com.lorvario.kuaitu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChangeNameActivity extends BaseActivity {
    /**
     * 修改昵称
     */
    @BindView(R.id.changeName)
    EditText changeName;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.toolbar_changeName)
    AutoRelativeLayout toolbarChangeName;
    @BindView(R.id.return_changeName)
    ImageView returnChangeName;
    @BindView(R.id.changeName_pb)
    ProgressBar changeNamePb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite),0, true);
        // The caller supplies the current name under the key "name", and the same key carries the
        // result back.
        String name = getIntent().getStringExtra("name");
        changeName.setText(name);

    }


    @OnClick({R.id.return_changeName, R.id.save})
    public void onClick(View view) {
        // Built on every click, but only filled and used on the save path.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.return_changeName:

                // No setResult is called here, so the caller receives RESULT_CANCELED and no name.
                finish();
                break;
            case R.id.save:
                // Only an empty box is rejected; text made only of spaces passes and is returned
                // as is. Callers must check for code 22 to read the name.
                if (!TextUtils.isEmpty(changeName.getText().toString())) {
                    intent.putExtra("name", changeName.getText().toString());
                    setResult(22, intent);
                    finish();
                } else {
                    ToastUtil.makeText(this, "请输入昵称！", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
}
