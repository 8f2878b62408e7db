/*
 * Collects a new delivery address and posts it to the server: name, sex, phone, and a school,
 * campus and building chosen in separate picker screens. onClick opens the pickers with
 * startActivityForResult, and onActivityResult stores each returned id, clearing the levels below
 * it so the chain stays consistent. The submit button set up in initdata validates the fields in a
 * fixed order and then calls reuquset. Its OkHttp callback saves the body in htmlStrsms and
 * signals ohandler, which parses it on the main thread and either closes the screen, logs out on
 * LOGINFAIL, or shows the server's message.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/*
 增加收货地址界面
 */
public class AddAddressActivity extends BaseActivity{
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
     * Holds the sex label set by the radio group; it stays empty until a button is checked, and
     * submit treats empty as "no sex chosen".
     */
    private String flag="";
    /**
     * Read once in onCreate, so a token changed elsewhere while this screen is open is not picked
     * up.
     */
    private String token;
    private SharedPreferences sharedPreferences;
    /**
     * Ids returned by the campus and building pickers; both stay null until the first pick and are
     * reset to empty whenever a higher level changes.
     */
    private String campusid,numberid;
    /**
     * School id from the school picker; it is sent as "school" and passed to the campus picker.
     */
    private String pid;
    private PublicUtil pub_util=new PublicUtil();
    /**
     * Written on OkHttp's callback thread before the message is sent, then read by ohandler.
     */
    private String htmlStrsms;
    /**
     * Created on the main thread, so handleMessage runs there and can touch views, show toasts and
     * finish the activity.
     */
    private Handler ohandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0x123 is the only message sent, and only from onResponse.
            if (msg.what==0x123)
            {
                pub_util = GsonUtil.parseObject(htmlStrsms,PublicUtil.class);
                if(pub_util.getStatu().equals("SUCCESS"))
                {
                    showToast("新增成功");
                    finish();
                }else if(pub_util.getStatu().equals("LOGINFAIL")) { //token为空或错误
                    SharedPreferences namePreferences = getSharedPreferences("name",
                            Activity.MODE_PRIVATE);
                    SharedPreferences.Editor nameEditor = namePreferences.edit();
                    nameEditor.putBoolean("islogin", false);
                    nameEditor.commit();

//2.创建Editor对象
                    SharedPreferences.Editor loginEditor = sharedPreferences.edit();
//3.存储
                    loginEditor.clear();
//4.提交
                    loginEditor.commit();
                    SysApplication.getInstance().exit();
                    showToast(pub_util.getData()); //toast的内容--token为空或错误
                }else{
                    showToast(pub_util.getData());
                }
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setting the layout, because it looks the views up in the
        // activity's content.
        basetContentView(R.layout.activity_addressadd);
        ButterKnife.bind(this);
        setText("新增地址");
        goback();
        tvsetVisible(true);
        sharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        token=sharedPreferences.getString("token","");
        initdata();
        // Registers this screen with SysApplication, which exit uses on LOGINFAIL.
        SysApplication.getInstance().addActivity(this);
        show();
    }

    /**
     * Attaches the submit and sex listeners; it runs after binding because it uses the bound
     * fields.
     */
    private void initdata() {
        getTvSuccess().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name=edAddressaddName.getText().toString().trim();
                String phone = edAddressaddPhone.getText().toString().trim();
                String school = tvAddressaddSchool.getText().toString().trim();
                String campus= tvAddressaddCampus.getText().toString().trim();
                String number= tvAddressaddNumber.getText().toString().trim();
                // Checks run in order: name, sex, phone, school, campus, building. Only the first
                // gap is reported; for example, name "Li" with no sex shows the sex prompt even if
                // the phone is also blank. Because of trim, whitespace-only input counts as blank.
                if(name!=null&&!name.equals("")) {
                    if(flag!=null&&!flag.equals("")) {
                        if(phone!=null&&!phone.equals("")) {
                            if(school!=null&&!school.equals("")) {
                                if (campus != null && !campus.equals("")) {
                                    if (number != null && !number.equals("")) {
                                        // Only name and phone are passed; sex and the three ids
                                        // are read from fields inside reuquset.
                                        reuquset(name,phone);
                                    } else showToast("请选择楼号");
                                } else showToast("请选择校区");
                            } else showToast("请选择学校");
                        }else showToast("请输入联系号码");
                    }else showToast("请选择性别");
                }else showToast("请输入名字");

            }
        });
        // Sets flag and swaps the two backgrounds so only the checked button is highlighted.
        rgAddressaddSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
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
    /**
     * Each picker requires the levels above it to be filled, judged by the shown text rather than
     * the stored ids.
     */
    @OnClick({ R.id.llyt_addressadd_school, R.id.llyt_addressadd_campus, R.id.llyt_addressadd_number})
    public void onClick(View v) {
        String school=tvAddressaddSchool.getText().toString().trim();
        String campus= tvAddressaddCampus.getText().toString().trim();
        switch (v.getId()) {
            case R.id.llyt_addressadd_school:
                // onActivityResult tells replies apart by the result codes 1000, 2000 and 3000,
                // not by these request codes 0, 1 and 2.
                Intent intent=new Intent(AddAddressActivity.this,SchoolActivitys.class);
                startActivityForResult(intent,0);
                break;
            case R.id.llyt_addressadd_campus:
                if(school!=null&&!school.equals("")) {
                    Intent intent1 = new Intent(AddAddressActivity.this, CampusListActivity.class);
                    // Passes the chosen school id so the campus list belongs to that school.
                    intent1.putExtra("pid", pid);
                    startActivityForResult(intent1, 1);
                }else showToast("请选择学校");
                break;
            case R.id.llyt_addressadd_number:
                if(school!=null&&!school.equals("")) {
                    if(campus!=null&&!campus.equals("")) {
                        Intent intent2 = new Intent(AddAddressActivity.this, NumberListActivity.class);
                        // Passes the chosen campus id so the building list belongs to that campus.
                        intent2.putExtra("id", campusid);
                        startActivityForResult(intent2, 2);
                    }else showToast("请选择校区");
                }else showToast("请选择学校");
                break;
        }
    }
    //新增收货地址接口
    public  void reuquset(String name,String phone)
    {
        // A new client is built for each submit, and the form carries the token plus every
        // selected field.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token",token);
        builder.add("name",name);
        builder.add("sexuality",flag);
        builder.add("mobile",phone);
        builder.add("school",pid);
        builder.add("area",campusid);
        builder.add("floor",numberid);
        final Request request = new Request.Builder().url(HttpUrl.ADDHARVEST).post(builder.build()).build();
        com.squareup.okhttp.Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once and runs the callbacks on a background thread, which is why
        // results go through ohandler; on failure nothing is shown.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read fully before signalling, so the handler never sees a partial
                // string.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Choosing a school (1000) clears both campus and building, and choosing a campus (2000)
        // clears only the building, so ids from an old school can't be submitted. Any other code,
        // such as a cancelled picker, leaves everything unchanged and never reads data.
        switch (resultCode)
        {
            case 1000:
                pid=data.getStringExtra("pid");
                tvAddressaddSchool.setText(data.getStringExtra("onename"));
                tvAddressaddCampus.setText("");
                campusid="";
                tvAddressaddNumber.setText("");
                numberid="";
                break;
            case 2000:
                campusid=data.getStringExtra("id");
                tvAddressaddCampus.setText(data.getStringExtra("twoname"));
                tvAddressaddNumber.setText("");
                numberid="";
                break;
            case 3000:
                numberid=data.getStringExtra("numberid");
                tvAddressaddNumber.setText(data.getStringExtra("numbername"));
                break;
        }
    }
    /**
     * Only warns with a toast when the network is unavailable; the form stays usable.
     */
    private void show() {
        if (!NetUtil.isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "网络异常,请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
