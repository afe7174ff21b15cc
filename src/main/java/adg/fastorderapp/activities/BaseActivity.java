package adg.fastorderapp.activities;

import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.repositories.GlobalSettingsRepository;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Actividad base de las pantallas de la sesión. Crea el LoginManager (del que depende
 * LoginManager.getUser), envía al login si no hay sesión y es el listener de clics de sus vistas; cada pantalla sobreescribe
 * onClick según lo necesite.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private LoginManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginManager = new LoginManager(this);
        loginManager.checkLogin(this);
    }

    @Override
    public void onClick(View view) {
    }

    public Activity getActivity() {
        return this;
    }

    /* Configuración global almacenada (primera fila de la tabla, o null si está vacía) */
    public GlobalSettings getGlobalSettings() {
        return GlobalSettingsRepository.get(this);
    }

    public void openActivity(Class<?> activityClass, boolean finish) {
        openActivity(activityClass, finish, null);
    }

    /* Abre la pantalla indicada con los extras dados; cierra la actual si finish es true */
    public void openActivity(Class<?> activityClass, boolean finish, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /* Cierra la sesión y vuelve a la pantalla de login */
    public void logout() {
        loginManager.logoutUser(this);
        finish();
    }
}
