/*
 * Lets the user edit a saved address and post the changes to the server. onCreate reads the login
 * token, wires the save button and sex radio group in initdata, then getdata fills the form from
 * the Intent extras. The school, campus and number rows open picker screens in that order, and
 * onActivityResult stores each chosen id and name and clears every level below it. Saving checks
 * the form, posts it with OkHttp off the main thread, and passes the reply back through ohandler,
 * where success closes the screen and a LOGINFAIL status opens the logout dialog.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 编辑修改地址信息
 */
public class EditorAddressActivity extends BaseActivity {

    @Bind(R.id.ed_addressadd_name)
    EditText edAddressaddName;
    @Bind(R.id.ed_addressadd_phone)
    EditText edAddressaddPhone;
    @Bind(R.id.tv_addressadd_school)
    TextView tvAddressaddSchool;
    @Bind(R.id.tv_addressadd_campus)
    TextView tvAddressaddCampus;
    @Bind(R.id.tv_addressadd_number)
    TextView tvAddressaddNumber;
    @Bind(R.id.llyt_addressadd_school)
    LinearLayout llytAddressaddSchool;
    @Bind(R.id.llyt_addressadd_campus)
    LinearLayout llytAddressaddCampus;
    @Bind(R.id.llyt_addressadd_number)
    LinearLayout llytAddressaddNumber;
    @Bind(R.id.rb_addressadd_boy)
    RadioButton rbAddressaddBoy;
    @Bind(R.id.rb_addressadd_girl)
    RadioButton rbAddressaddGirl;
    @Bind(R.id.rg_addressadd_sex)
    RadioGroup rgAddressaddSex;
    /**
     * Holds the sex label posted as "sexuality". Empty means nothing chosen yet, which the save
     * check rejects; getdata and the radio listener set it to one of two labels.
     */
    private String flag = "";
    /**
     * Of these, pid, campusid, numberid and harvestid are the ids reuquset posts. The names only
     * fill the text views.
     */
    private String name, sex, phone, school, area, floor, schoolid, areaid, numberid, harvestid, pid, campusid;
    private SharedPreferences loginPreferences;
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_addressadd);
        ButterKnife.bind(this);
        setText("修改地址");
        SysApplication.getInstance().addActivity(this);
        goback();
        tvsetVisible(true);
        // The token defaults to empty when absent. It is posted with every update, and the logout
        // dialog clears this whole "login" file.
        loginPreferences = getSharedPreferences("login", MODE_PRIVATE);
        token = loginPreferences.getString("token", "");
        // initdata runs before getdata. Setting the form text does not fire the radio group
        // listener, so getdata sets flag and the button backgrounds itself.
        initdata();
        getdata();
    }

    private void getdata() {
        // Extra keys must match the caller's spelling, including "shcool" and "shcoolid". "areaid"
        // goes into campusid and "floorid" into numberid, which are the ids posted on save.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        sex = intent.getStringExtra("sex");
        phone = intent.getStringExtra("phone");
        school = intent.getStringExtra("shcool");
        pid = intent.getStringExtra("shcoolid");
        area = intent.getStringExtra("area");
        campusid = intent.getStringExtra("areaid");
        floor = intent.getStringExtra("floor");
        numberid = intent.getStringExtra("floorid");
        harvestid = intent.getStringExtra("harvestid");
        edAddressaddName.setText(name);
        edAddressaddPhone.setText(phone);
        tvAddressaddSchool.setText(school);
        tvAddressaddCampus.setText(area);
        tvAddressaddNumber.setText(floor);
        // Any sex value other than "1" is shown as girl; for example "0" or "2" gives flag "女生".
        // Only the backgrounds change here, and no radio button is checked.
        if (sex.equals("1")) {
            flag = "男生";
            rbAddressaddBoy.setBackgroundResource(R.drawable.bg_text_orgent);
            rbAddressaddGirl.setBackgroundResource(R.drawable.bg_text_gray);
        } else {
            flag = "女生";
            rbAddressaddBoy.setBackgroundResource(R.drawable.bg_text_gray);
            rbAddressaddGirl.setBackgroundResource(R.drawable.bg_text_orgent);
        }
    }

    private void initdata() {
        getTvSuccess().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in form order and stop at the first empty value, so only one toast
                // shows at a time. For example, with both name and phone empty, only the name
                // prompt appears.
                String name = edAddressaddName.getText().toString().trim();
                String phone = edAddressaddPhone.getText().toString().trim();
                String school = tvAddressaddSchool.getText().toString().trim();
                String campus = tvAddressaddCampus.getText().toString().trim();
                String number = tvAddressaddNumber.getText().toString().trim();
                if (name == null || name.equals("")) {
                    showToast("请输入名字");
                } else if (flag == null || flag.equals("")) {
                    showToast("请选择性别");
                } else if (phone == null || phone.equals("")) {
                    showToast("请输入联系号码");
                } else if (school == null || school.equals("")) {
                    showToast("请选择学校");
                } else if (campus == null || campus.equals("")) {
                    showToast("请选择校区");
                } else if (number == null || number.equals("")) {
                    showToast("请选择楼号");
                } else {
                    // Only the typed name and phone are passed. Sex comes from flag and the places
                    // come from the stored ids, not from the shown texts.
                    reuquset(name, phone);
                }
            }
        });


        rgAddressaddSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is compared with each button's own id. The orange background
                // marks the chosen one and grey the other.
                if (checkedId == rbAddressaddBoy.getId()) {
                    flag = "男生";
                    rbAddressaddBoy.setBackgroundResource(R.drawable.bg_text_orgent);
                    rbAddressaddGirl.setBackgroundResource(R.drawable.bg_text_gray);
                } else if (checkedId == rbAddressaddGirl.getId()) {
                    flag = "女生";
                    rbAddressaddBoy.setBackgroundResource(R.drawable.bg_text_gray);
                    rbAddressaddGirl.setBackgroundResource(R.drawable.bg_text_orgent);
                }
            }
        });
    }


    @OnClick({R.id.llyt_addressadd_school, R.id.llyt_addressadd_campus, R.id.llyt_addressadd_number})
    public void onClick(View view) {
        // The current texts are read first so that each row can require the levels above it to be
        // filled.
        String school = tvAddressaddSchool.getText().toString().trim();
        String area = tvAddressaddCampus.getText().toString().trim();
        switch (view.getId()) {
            case R.id.llyt_addressadd_school:
                Intent intent = new Intent(this, SchoolActivitys.class);
                // onActivityResult tells the pickers apart by their result codes 1000, 2000 and
                // 3000, not by the request codes 0, 1 and 2 used here.
                startActivityForResult(intent, 0);
                break;
            case R.id.llyt_addressadd_campus:
                if (school == null || school.equals("")) {
                    showToast("请选择学校");
                } else {
                    Intent intent1 = new Intent(this, CampusListActivity.class);
                    // The campus list gets the chosen school's id as "pid".
                    intent1.putExtra("pid", pid);
                    startActivityForResult(intent1, 1);
                }
                break;
            case R.id.llyt_addressadd_number:
                if (school == null || school.equals("")) {
                    showToast("请选择学校");
                } else if (area == null || area.equals("")) {
                    showToast("请选择校区");
                } else {
                    Intent intent3 = new Intent(this, NumberListActivity.class);
                    // The number list gets the chosen campus id under the key "id".
                    intent3.putExtra("id", campusid);
                    startActivityForResult(intent3, 2);
                }
                break;
        }
    }

    /**
     * 修改地址请求的返回结果
     */
    private String htmlStrsms;
    private PublicUtil pub_util = new PublicUtil();
    /**
     * ohandler is created with the activity on the main thread, so handleMessage runs there and
     * may touch views and finish the screen. The network callback only stores the body in
     * htmlStrsms and sends 291.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 291:
                    pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                    // "SUCCESS" closes the screen and "LOGINFAIL" opens the logout dialog. Any
                    // other status shows the reply's data text as a toast.
                    if (pub_util.getStatu().equals("SUCCESS")) {
                        showToast("修改成功");
                        finish();
                    } else if (pub_util.getStatu().equals("LOGINFAIL")) {
                        showdailog();
                    } else {
                        showToast(pub_util.getData());
                    }
                    break;
            }

        }
    };

    /**
     * Builds a form POST to HttpUrl.MODIFYHARVEST with the token, the address id, the typed name
     * and phone, flag, and the three place ids. enqueue runs the call on a background thread.
     */
    public void reuquset(String name, String phone) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("harvestid", harvestid);
        builder.add("name", name);
        builder.add("sexuality", flag);
        builder.add("mobile", phone);
        builder.add("school", pid);
        builder.add("area", campusid);
        builder.add("floor", numberid);
        Request request = new Request.Builder().url(HttpUrl.MODIFYHARVEST).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Failures are also routed through ohandler, by NetUtil.showFailure.
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here on the background thread; the handler parses htmlStrsms
                // later on the main thread.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(291);

            }
        });

    }

    /**
     * result 管理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pick resets the levels below it: a new school clears campus and number, and a new
        // campus clears number. For example, after choosing another school campusid is empty and
        // the campus text is blank, so saving asks for the campus first.
        switch (resultCode) {
            case 1000: //学校
                pid = data.getStringExtra("pid");
                school = data.getStringExtra("onename");
                tvAddressaddSchool.setText(school);
                tvAddressaddCampus.setText("");
                campusid = "";
                tvAddressaddNumber.setText("");
                numberid = "";
                break;
            case 2000:     //校区
                campusid = data.getStringExtra("id");
                area = data.getStringExtra("twoname");
                tvAddressaddCampus.setText(area);
                tvAddressaddNumber.setText("");
                numberid = "";
                break;
            case 3000:   //楼号
                numberid = data.getStringExtra("numberid");
                floor = data.getStringExtra("numbername");
                tvAddressaddNumber.setText(floor);
                break;
        }

    }

    /**
     * Shows the dialog_outlogin layout. Its yes button clears the login state and calls
     * SysApplication's exit; its no button only closes the dialog.
     */
    public void showdailog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_outlogin, null);
        dialog.setView(layout);
        dialog.show();
        Window window = dialog.getWindow();
        // The two buttons are looked up after show, from the layout set on the window here.
        window.setContentView(R.layout.dialog_outlogin);
        TextView yes = (TextView) dialog.findViewById(R.id.tv_outlogin_yes);
        TextView no = (TextView) dialog.findViewById(R.id.tv_outlogin_no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets "islogin" to false in the "name" preferences and clears the whole "login"
                // file, token included, before calling exit.
                SharedPreferences sharedPreferences = getSharedPreferences("name", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("islogin", false);
                editor.commit();
                SharedPreferences.Editor loginEditor = loginPreferences.edit();
                loginEditor.clear();
                loginEditor.commit();
                SysApplication.getInstance().exit();
                dialog.dismiss();

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
