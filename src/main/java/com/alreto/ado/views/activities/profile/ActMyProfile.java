package com.alreto.ado.views.activities.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alreto.ado.Adapters.AdpProfileLogged;
import com.alreto.ado.Interfaces.LoginInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.LogoutBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.login.PermissionBean;
import com.alreto.ado.Presenters.LoginPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActPreferences;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.password.ActPasswordChange;
import com.alreto.ado.views.activities.profile.myTravels.ActMyTravels;
import com.alreto.ado.views.activities.registerlogin.ActLogin;
import com.alreto.ado.views.activities.registerlogin.ActLoginAfiliado;
import com.alreto.ado.views.activities.registerlogin.ActRegister;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen with two layouts. A guest layout is used when no user name is stored, and a
 * logged-in layout with the permission list otherwise.
 */
public class ActMyProfile
        extends BaseActivity
        implements View.OnClickListener,
        IOnClickListener, IOnLongClickListener, LoginInterface.ViewI {

    private final static String TAG = "ActMyProfile";

    private RecyclerView rcv_profile;
    private TextView tv_logout;
    private TextView tv_register;
    private TextView name_user_display;
    private TextView tv_phone_perfil;
    private TextView tv_email_perfil;
    private AdpProfileLogged adpProfileLogged;
    //Resto de declaracion de variables a utilizar
    private LoginInterface.Presenter presenter;
    //Variables para cambiar el layout segun acceso del usuario
    private TextView tv_user;
    private MaterialButton mb_login;
    private LinearLayout lin_content;

    private TextView lbl_language;
    private TextView lbl_helper;
    private TextView lbl_afiliado;
    private TextView lbl_blog;

    /**
     * Metodo para obtener el layout
     *
     * @return layout Res
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    /**
     * Metodo para inicializar componentes
     */
    @Override
    protected void initComponents() {

    }

    /**
     * Metodo de inicializa la vista
     */
    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        hideToolbarTitle();

        //Cargar view stub segun acceso del usuario
        ViewStub stub = findViewById(R.id.stub);

        // An empty stored name means guest. The same test in setOnClickListener and onRestart
        // decides which fields are used, and the guest fields are only bound in the first branch
        // below, so all these checks must agree.
        if (App.mPreferences.getName().length() == 0)
            stub.setLayoutResource(R.layout.act_my_profile_invite);
        else
            stub.setLayoutResource(R.layout.act_my_profile_logged);

        //Hacer visible el layout cargado
        stub.inflate();
        //Condicion para inicializar vista segun lo devuelto por SharedPreferences
        if (App.mPreferences.getName().length() == 0) {

            String hello;
            tv_register = findViewById(R.id.tv_register);
            tv_user = findViewById(R.id.tv_user_afilied);
            mb_login = findViewById(R.id.mb_login);
            lin_content = findViewById(R.id.lin_content);

            //Cargar views del layout de invitado

            lbl_language=findViewById(R.id.lbl_language);
            lbl_helper=findViewById(R.id.lbl_helper);
            lbl_afiliado=findViewById(R.id.lbl_afiliado);
            lbl_blog=findViewById(R.id.lbl_blog);

            //Cambiar el mensaje de bienvenida segun el horario del dispositivo
            hello = getString(UtilsDevice.getTimeDevice());
            tv_user.setText(hello);

            lin_content.setVisibility(View.VISIBLE);
        } else {
            //Cargar views del layout de usuario con sesion
            name_user_display = findViewById(R.id.tv_name_user_display);
            tv_phone_perfil = findViewById(R.id.tv_phone_perfil);
            tv_email_perfil = findViewById(R.id.tv_email_perfil);
            tv_logout = findViewById(R.id.tv_logout);

            //Condicion para mostrar el numero telefonico o no en pantalla, asi como los datos del header
            configHeader();

            rcv_profile = findViewById(R.id.rcv_profile);
            rcv_profile.setHasFixedSize(true);

            rcv_profile.setLayoutManager(new LinearLayoutManager(ActMyProfile.this, RecyclerView.VERTICAL, false));

            rcv_profile.addItemDecoration(new DividerItemDecoration(ActMyProfile.this, RecyclerView.VERTICAL));

            adpProfileLogged = new AdpProfileLogged(this, ActMyProfile.this);
            rcv_profile.setAdapter(adpProfileLogged);

            // Runs after the adapter is attached, so the loaded list is shown at once.
            setListPermissions();

        }
    }


    /**
     * Metodo para cargar la lista de accesos del usuario
     */
    private void setListPermissions() {
        //Cargar lista en adaptador de perfil
        List<PermissionBean> listPermission = new Gson().fromJson(App.mPreferences.getPermissions(), new TypeToken<List<PermissionBean>>() {
        }.getType());

        // The stored permissions are parsed from JSON, and Gson yields null for an empty string,
        // so a JSON array must be stored whenever a name is. Entries with id 13 are never listed;
        // the rest keep their stored order.
        List<PermissionBean> listPermiss = new ArrayList<>();
        for (PermissionBean permisoMock : listPermission) {
            if (permisoMock.getId() != 13) {
                listPermiss.add(permisoMock);
            }
        }

        adpProfileLogged.load(listPermiss);
    }

    /**
     * Metodo para el listener segun si inicio sesion o no
     */
    @Override
    protected void setOnClickListener() {
        //Condicion para modificar listener
        if (App.mPreferences.getName().length() == 0) {
            tv_register.setOnClickListener(this);
            mb_login.setOnClickListener(this);

            lbl_language.setOnClickListener(this);
            lbl_helper.setOnClickListener(this);
            lbl_afiliado.setOnClickListener(this);
            lbl_blog.setOnClickListener(this);

        } else {
            tv_logout.setOnClickListener(this);
        }
    }

    /**
     * Metodo para inicializar el presentador
     */
    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this);
    }

    /**
     * Metodo para el listener para items
     * @param v
     */
    @Override
    public void onClick(View v) {
        //Heredamos el listener para los botones a utilizar
        switch (v.getId()) {
            case R.id.lbl_language:
                startActivity(new Intent(ActMyProfile.this, ActLanguageAndCurrency.class));
                break;
            case R.id.lbl_helper:
                startActivity(new Intent(ActMyProfile.this, ActHelper.class));
                break;
            case R.id.lbl_afiliado:
                Intent i = new Intent(getApplicationContext(), ActLoginAfiliado.class);
                startActivity(i);
                break;
            case R.id.lbl_blog:
                ConfigData data = App.INSTANCE.getEnvVariables();
                Intent openBlog = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getEndPointsBean().getBLOG()));
                startActivity(openBlog);
                break;

            case R.id.tv_register:
                Intent registerButton = new Intent(getApplicationContext(), ActRegister.class);
                startActivity(registerButton);

                break;
            case R.id.mb_login:

                if (v.getTag() == "logout") {

                    finish();

                } else {

                    Intent mb_login = new Intent(getApplicationContext(), ActLogin.class);
                    startActivity(mb_login);
                }
                break;
            case R.id.tv_logout:

                // The progress shown here is dismissed in responseLogout, onError or
                // onNetworKFailure, whichever the presenter calls.
                showProgress();
                //Enviar datos a servicio LogoutBean
                BitacoraBean bitacora = new BitacoraBean(
                        2,
                        App.mPreferences.getUuid(),
                        UtilsConstants._NAME_DEVICE,
                        UtilsDevice.getOS()
                );

                LogoutBean logoutBean = new LogoutBean();

                int idEmpresa = 1;
                String idUsuario = App.mPreferences.getIdUsuario();
                int rolUser = App.mPreferences.getRol();
                //Condicion para pedir los otros datos o no
                if (rolUser != 0) {
                    String correoUusario = App.mPreferences.getMail();
                    logoutBean.setIdEmpresa(idEmpresa);
                    logoutBean.setUsuario(idUsuario);
                    logoutBean.setBitacora(bitacora);
                    logoutBean.setCorreo(correoUusario);
                } else {
                    String idSesion = App.mPreferences.getIdSesion();
                    String correoUsuario = App.mPreferences.getMail();
                    String rToken = App.mPreferences.getrToken();
                    String correoSesion = App.mPreferences.getMail();

                    logoutBean.setIdUsuario(idUsuario);
                    logoutBean.setIdEmpresa(idEmpresa);
                    logoutBean.setIdSesion(idSesion);
                    logoutBean.setUsuario(correoUsuario);
                    logoutBean.setrToken(rToken);
                    logoutBean.setBitacora(bitacora);
                    logoutBean.setCorreo(correoSesion);
                }

                presenter.requestLogout(logoutBean);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen rereads preferences, so header changes made in another screen
        // show up. This only happens when a name is stored.
        super.onRestart();
        //Condicion para mostrar el numero telefonico o no en pantalla, asi como los datos del header
        if (App.mPreferences.getName().length() != 0) {
            configHeader();

        }
    }

    /**
     * Metodo para configurar el header con informacion del usuario
     */
    private void configHeader() {

        String nombre = App.mPreferences.getName() + " " + App.mPreferences.getLastName();
        name_user_display.setText(nombre);

        String numeroTelefonico = App.mPreferences.getPhone();

        //Condicion para mostrar el numero telefonico o no en pantalla
        if (numeroTelefonico.equals("0") || numeroTelefonico.equals("")) {

            tv_phone_perfil.setVisibility(View.GONE);

        } else {

            tv_phone_perfil.setVisibility(View.VISIBLE);
        }

        tv_phone_perfil.setText(App.mPreferences.getPhone());

        String email = App.mPreferences.getMail();
        tv_email_perfil.setText(email);

    }

    /**
     * Metodo para el listener de perfil
     * @param view
     * @param position
     */
    @Override
    public void onClick(View view, int position) {

        // Only taps on a permission label are handled; other views in the row are ignored.
        if (view.getId() == R.id.labelPermission) {

            PermissionBean item = adpProfileLogged.getItem(position);

            Intent selectedActivity = null;

            //Seleccionar un intent por medio de un switch con base al id del item para redigirlo a su tab
            switch (item.getId()) {
                case 1:
                    // An affiliate's own data: the administrator's (rol 1) or the advisor's (rol 2)
                    int rol = App.mPreferences.getRol();
                    selectedActivity = new Intent(ActMyProfile.this, rol == 1 ? ActProfileDataAfiliedAdmin.class
                            : rol == 2 ? ActProfileDataAfiliedAsesor.class : ActProfileData.class);
                    break;
                case 2:
                    selectedActivity = new Intent(ActMyProfile.this, ActMyTravels.class);
                    break;
                case 3:
                    selectedActivity = new Intent(ActMyProfile.this, ActFavorites.class);
                    break;
                case 4:
                    selectedActivity = new Intent(ActMyProfile.this, ActMyPassengers.class);
                    break;
                case 5:
                    selectedActivity = new Intent(ActMyProfile.this, ActPreferences.class);
                    break;
                case 9:
                    selectedActivity = new Intent(ActMyProfile.this, ActPasswordChange.class);
                    break;

                case 10:
                    startActivity(new Intent(ActMyProfile.this, ActLanguageAndCurrency.class));
                    break;
                case 11:
                    selectedActivity = new Intent(ActMyProfile.this, ActHelper.class);
                    break;
                case 12:
                    ConfigData data = App.INSTANCE.getEnvVariables();
                    Intent openBlog = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getEndPointsBean().getBLOG()));
                    startActivity(openBlog);
                    break;


                default:
                    break;
            }

            if (null != selectedActivity) {

                startActivity(selectedActivity);

            }

        }
    }

    /**
     * Metodo para el listener largo
     * @param view
     * @param position
     */
    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Metodo para presentador
     */
    @Override
    public void responseLogin() {

    }

    /**
     * Metodo para actualizar usuarios
     * @param response
     */
    @Override
    public void responseOldUser(String response) {

    }

    //Override methods LoginView

    /**
     * Metodo para cerrar sesion
     */
    @Override
    public void responseLogout() {

        dismissProgress();
        finishActivitys();
    }

    /**
     * Metodo en caso de error
     * @param tag
     * @param message
     */
    @Override
    public void onError(String tag, String message) {

        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, ActMyProfile.this, message);

    }

    /**
     * Metodo para errores de red
     * @param responseCode
     */
    @Override
    public void onNetworKFailure(int responseCode) {

        // The int overload of ToastFactory is given the raw response code.
        ToastFactory.create(ECustomTypeToast.ERROR, ActMyProfile.this, responseCode);
        dismissProgress();
    }

    /**
     * Metodo para cerrar sesion
     */
    private void finishActivitys() {

        //Eliminar userCalendar de shared preferences
        App.mPreferences.setUserCalendar("");
        //Redireccionar usuario a la pantalla de inicio
        Intent login = new Intent(getApplicationContext(), ActSplashScreen.class);
        // NEW_TASK with CLEAR_TASK removes every screen of the task, this one included, so back
        // cannot return to a logged-in screen after logout.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
    }
}
