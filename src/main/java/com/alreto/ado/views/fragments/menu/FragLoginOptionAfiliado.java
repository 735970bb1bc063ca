/*
 * Menu screen that lists one permission entry, "Acceso Afiliado" with id 1, in a divided vertical
 * list. Tapping that entry's label starts ActLoginAfiliado. The back arrow asks the host activity,
 * captured in onAttach as a FragmentSectionsCallback, to switch to the profile section.
 */
package com.alreto.ado.views.fragments.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Adapters.AdpProfileLogged;
import com.alreto.ado.ModelBeans.login.PermissionBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.views.activities.registerlogin.ActLoginAfiliado;
import com.alreto.ado.views.activities.registerlogin.FragmentSectionsCallback;

import java.util.ArrayList;

public class FragLoginOptionAfiliado extends BaseFragment implements View.OnClickListener, IOnClickListener, IOnLongClickListener {
    private final FragmentManager fm = getFragmentManager();
    private View backButton;
    private AdpProfileLogged adpProfileLogged;
    private RecyclerView rcv_login;
    /**
     * Set only when the host activity implements FragmentSectionsCallback; otherwise it stays
     * null.
     */
    private FragmentSectionsCallback fragmentSectionsCallback;


    @Override
    protected int getLayoutRes() {
        return R.layout.act_login_option_afilied;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initializeView(View view) {
        setHasOptionsMenu(false);
        rcv_login = view.findViewById(R.id.rcv_login);
        backButton = view.findViewById(R.id.back_arrow);
        adpProfileLogged = new AdpProfileLogged(this, this);
        rcv_login.setHasFixedSize(true);
        rcv_login.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcv_login.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        rcv_login.setAdapter(adpProfileLogged);
        // The list is built here rather than loaded, so it always holds exactly this one enabled
        // entry.
        ArrayList<PermissionBean> permissionBeans = new ArrayList<>();
        PermissionBean permissionBean = new PermissionBean();
        permissionBean.setEstatus(true);
        permissionBean.setId(1);
        permissionBean.setNombre("Acceso Afiliado");
        permissionBeans.add(permissionBean);
        adpProfileLogged.load(permissionBeans);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view, int position) {

        // Only clicks on the permission label are handled; the item's id chooses the action, and
        // any id other than 1 does nothing.
        switch (view.getId()) {
            case R.id.labelPermission:
                PermissionBean permissions = adpProfileLogged.getItem(position);
                switch (permissions.getId()) {
                    case 1:
                        startActivity(new Intent(getContext(), ActLoginAfiliado.class));
                        break;
                }

                break;
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.back_arrow:
                // Relies on the callback captured in onAttach to change the visible section to the
                // profile menu.
                fragmentSectionsCallback.changeSection(R.id.m_mi_perfil);
                break;
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked before the cast, so a host that doesn't implement the callback
        // leaves the field null instead of throwing.
        if (context instanceof FragmentSectionsCallback) {
            fragmentSectionsCallback = (FragmentSectionsCallback) context;
        }
    }
}
