/*
 * Draws the whole UI from MainActivity's Compose states. The screen state picks one of five panes,
 * with the status text, the update notice and the dialogs around it. Panes read and write the
 * activity's states and prefs and launch its suspend actions on the IO dispatcher, passing those
 * same states in, so results appear through recomposition. The connect pane treats the VPN as
 * running when the service reports Started or the local flag is set, and while it runs its
 * switches queue a reload or restart through the activity. Each dialog shows while its activity
 * field is set and its buttons clear that field.
 */
package io.nekohasekai.sfa.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import io.nekohasekai.sfa.compose.base.UiEvent
import io.nekohasekai.sfa.constant.Alert
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.update.UpdateState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The app's one screen: key, login, register, cabinet and connect, with the dialogs over them. */
@Composable
internal fun ZoootScreen(activity: MainActivity) {
    MaterialTheme {
        // The snackbar host uses the activity's snackbarHostState, the same one passed to
        // enqueueApplyServiceChange.
        Scaffold(snackbarHost = { SnackbarHost(activity.snackbarHostState) }) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text("Zooot VPN", style = MaterialTheme.typography.headlineSmall)
                // Any value other than the four names shows the key pane.
                when (activity.screen.value) {
                    "login" -> LoginScreen(activity)
                    "register" -> RegisterScreen(activity)
                    "cabinet" -> CabinetScreen(activity)
                    "connect" -> ConnectScreen(activity)
                    else -> KeyScreen(activity)
                }
                // The status line is shown only when it isn't blank.
                if (activity.statusText.value.isNotBlank()) Text(activity.statusText.value)
                UpdateState.update.value?.let { Text("Доступна версия ${it.versionName}") }
            }
        }
        // Dialogs are drawn outside the Scaffold, over every pane.
        ZoootDialogs(activity)
    }
}

@Composable
private fun KeyScreen(activity: MainActivity) {
    // This scope is cancelled when the pane leaves composition, together with the work launched in
    // it.
    val scope = rememberCoroutineScope()
    Field(activity.key, "Ключ доступа")
    // Disabled while isLoading is set; submitZoootKey receives the states it updates, including
    // screen.
    Button(
        onClick = {
            scope.launch(Dispatchers.IO) {
                activity.submitZoootKey(
                    activity.prefs, activity.key, activity.statusText, activity.isLoading,
                    activity.serverText, activity.screen,
                )
            }
        },
        enabled = !activity.isLoading.value,
    ) { Text("Продолжить") }
    // Panes change only by setting the screen state.
    Row {
        TextButton(onClick = { activity.screen.value = "login" }) { Text("Войти") }
        TextButton(onClick = { activity.screen.value = "register" }) { Text("Регистрация") }
    }
}

@Composable
private fun LoginScreen(activity: MainActivity) {
    val scope = rememberCoroutineScope()
    // Fields of type Password mask their input.
    Field(activity.accountEmail, "Email", KeyboardType.Email)
    Field(activity.accountPassword, "Пароль", KeyboardType.Password)
    Button(onClick = {
        scope.launch(Dispatchers.IO) {
            // The login action receives key, account and plan states and screen, so it can fill
            // them and switch panes.
            activity.loginZoootAccount(
                activity.prefs, activity.accountEmail, activity.accountPassword, activity.statusText,
                activity.accountToken, activity.key, activity.accountMeJson, activity.tariffsJson, activity.screen,
            )
        }
    }) { Text("Войти") }
    TextButton(onClick = { activity.screen.value = "key" }) { Text("Назад") }
}

@Composable
private fun RegisterScreen(activity: MainActivity) {
    val scope = rememberCoroutineScope()
    Field(activity.accountEmail, "Email", KeyboardType.Email)
    Field(activity.accountPassword, "Пароль (можно без пароля)", KeyboardType.Password)
    Field(activity.accountPassword2, "Повторите пароль", KeyboardType.Password)
    // One filled password field is enough to take the password path.
    Button(onClick = {
        scope.launch(Dispatchers.IO) {
            // Without a password the account is made by email alone.
            if (activity.accountPassword.value.isEmpty() && activity.accountPassword2.value.isEmpty()) {
                activity.registerAccount(
                    activity.prefs, activity.accountEmail, activity.statusText, activity.accountToken,
                    activity.accountMeJson, activity.key, activity.serverText, activity.screen,
                )
            } else {
                registerAccount(
                    activity, activity.prefs, activity.accountEmail, activity.accountPassword,
                    activity.accountPassword2, activity.statusText, activity.accountToken, activity.key,
                    activity.accountMeJson, activity.tariffsJson, activity.screen,
                )
            }
        }
    }) { Text("Создать аккаунт") }
    TextButton(onClick = { activity.screen.value = "key" }) { Text("Назад") }
}

@Composable
private fun CabinetScreen(activity: MainActivity) {
    val scope = rememberCoroutineScope()
    // Parsed again only when the JSON text changes; bad or empty JSON gives null and the pane
    // shows no key.
    val me = remember(activity.accountMeJson.value) { runCatching { JSONObject(activity.accountMeJson.value) }.getOrNull() }
    // A JSON null connection_link is read as no link rather than the text "null".
    val link = me?.takeUnless { it.isNull("connection_link") }?.optString("connection_link").orEmpty()
    Text("Аккаунт: ${activity.accountEmail.value}")
    Text(if (link.isBlank()) "Ключа пока нет" else "Ключ: ${activity.cleanZoootToken(link)}")
    // A missing or malformed tariffs list gives an empty array, so no plan buttons are shown.
    val tariffs = remember(activity.tariffsJson.value) {
        runCatching { JSONObject(activity.tariffsJson.value).getJSONArray("tariffs") }.getOrDefault(JSONArray())
    }
    for (i in 0 until tariffs.length()) {
        val tariff = tariffs.getJSONObject(i)
        val id = tariff.optInt("id")
        val label = "${tariff.optString("name")} — ${tariff.optString("price")} ${tariff.optString("currency")}"
        // The selected plan shows as a filled button with a check mark that does nothing; the
        // others select their id when tapped.
        if (activity.selectedTariffId.intValue == id) {
            Button(onClick = {}) { Text("✓ $label") }
        } else {
            OutlinedButton(onClick = { activity.selectedTariffId.intValue = id }) { Text(label) }
        }
    }
    Button(onClick = {
        scope.launch(Dispatchers.IO) {
            // The payment flow reads the selected plan id and receives lastPaymentId together with
            // the states it updates.
            zoootPaymentFlow(
                activity, activity.prefs, activity.accountToken, activity.statusText, activity.selectedTariffId,
                activity.lastPaymentId, activity.key, activity.accountMeJson, activity.screen,
            )
        }
    }) { Text("Оплатить") }
    Row {
        // The label depends on whether a link exists; disabled while the cabinet refreshes, like
        // the refresh button.
        TextButton(
            onClick = {
                scope.launch(Dispatchers.IO) {
                    zoootRegenerateKey(
                        activity, activity.prefs, link, activity.accountToken, activity.cabinetRefreshing,
                        activity.statusText, activity.key, activity.accountMeJson,
                    )
                }
            },
            enabled = !activity.cabinetRefreshing.value,
        ) { Text(if (link.isBlank()) "Создать ключ" else "Новый ключ") }
        TextButton(
            onClick = {
                scope.launch(Dispatchers.IO) {
                    activity.cabinetAccountRefresh(
                        activity.prefs, activity.accountToken, activity.cabinetRefreshing, activity.accountMeJson,
                        activity.tariffsJson, activity.key, activity.statusText,
                    )
                }
            },
            enabled = !activity.cabinetRefreshing.value,
        ) { Text("Обновить") }
    }
    // Goes to the connect pane only when a key is set, otherwise back to key entry.
    TextButton(onClick = { activity.screen.value = if (activity.key.value.isBlank()) "key" else "connect" }) {
        Text("К подключению")
    }
}

@Composable
private fun ConnectScreen(activity: MainActivity) {
    val scope = rememberCoroutineScope()
    // Computed again on each recomposition from the service status or the activity's local flag.
    val uiStarted = activity.currentServiceStatus == Status.Started || activity.localVpnStarted.value
    // Runs once each time the pane enters composition; a failed fetch leaves the country list as
    // it was.
    LaunchedEffect(Unit) {
        runCatching { activity.countriesJson.value = withContext(Dispatchers.IO) { activity.fetchZoootAvailableCountries() } }
    }
    if (activity.serverText.value.isNotBlank()) Text(activity.serverText.value)
    Text(if (uiStarted) "VPN подключён" else "VPN отключён")
    // The wish is stored in vpnRequested and in prefs before the connect or disconnect runs, so it
    // stays recorded when that work fails.
    Button(onClick = {
        activity.vpnRequested.value = !uiStarted
        activity.prefs.edit().putBoolean("zooot_vpn_requested", !uiStarted).apply()
        scope.launch(Dispatchers.IO) { if (uiStarted) activity.disconnectZoootVpn() else activity.connectZoootVpn() }
    }) { Text(if (uiStarted) "Отключить" else "Подключить") }
    // countriesJson has to hold JSON array text; it is parsed again only when it changes.
    val countries = remember(activity.countriesJson.value) { JSONArray(activity.countriesJson.value) }
    for (i in 0 until countries.length()) {
        val country = countries.getJSONObject(i)
        val code = country.optString("code")
        val name = country.optString("name")
        val selected = if (code == activity.selectedCountryCode.value) " ✓" else ""
        OutlinedButton(onClick = {
            scope.launch(Dispatchers.IO) {
                // changeLocation receives uiStarted and the states it updates, including
                // vpnUiRefreshTick.
                activity.changeLocation(
                    uiStarted, code, activity.prefs, name, activity.key, activity.statusText,
                    activity.selectedCountryCode, activity.vpnRequested, activity.localVpnStarted,
                    activity.serverText, activity.vpnUiRefreshTick,
                )
            }
        }) { Text("${country.optString("emoji")} $name$selected") }
    }
    // A change to the site list switch queues Reload, and the apps switch below queues Restart.
    ServiceSwitch(activity, "split_tunnel_enabled", "Сайты из списка без VPN", UiEvent.ApplyServiceChange.Mode.Reload, uiStarted)
    ServiceSwitch(activity, "apps_without_vpn_enabled", "Приложения без VPN", UiEvent.ApplyServiceChange.Mode.Restart, uiStarted)
    Row {
        // Opens the cabinet with an account token, otherwise the login pane.
        TextButton(onClick = { activity.screen.value = if (activity.accountToken.value.isBlank()) "login" else "cabinet" }) {
            Text("Кабинет")
        }
        TextButton(onClick = { activity.screen.value = "key" }) { Text("Сменить ключ") }
    }
}

/** A setting the running service reads: a change queues the reload or restart it needs. */
@Composable
private fun ServiceSwitch(
    activity: MainActivity,
    prefKey: String,
    label: String,
    mode: UiEvent.ApplyServiceChange.Mode,
    uiStarted: Boolean,
) {
    val scope = rememberCoroutineScope()
    // Read again from prefs whenever vpnUiRefreshTick changes, so the switch follows values
    // written elsewhere.
    var checked by remember(activity.vpnUiRefreshTick.intValue) { mutableStateOf(activity.prefs.getBoolean(prefKey, false)) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = { value ->
            checked = value
            activity.prefs.edit().putBoolean(prefKey, value).apply()
            if (prefKey == "apps_without_vpn_enabled") {
                // The apps flag is also written to the zooot preferences file, which
                // VPNService.buildTun reads.
                activity.getSharedPreferences("zooot", Context.MODE_PRIVATE).edit().putBoolean(prefKey, value).apply()
            }
            if (uiStarted) {
                // The newest mode always replaces the pending one; a new apply is launched only
                // when none is active.
                activity.pendingApplyServiceChangeMode.value = mode
                if (activity.activeApplyServiceChangeMode.value == null) {
                    scope.launch {
                        activity.enqueueApplyServiceChange(
                            activity.snackbarHostState, activity.pendingApplyServiceChangeMode,
                            activity.activeApplyServiceChangeMode, activity.errorMessage, activity.showErrorDialog,
                        )
                    }
                }
            }
        })
    }
}

@Composable
private fun ZoootDialogs(activity: MainActivity) {
    val scope = rememberCoroutineScope()
    // This when has no else branch, so each Alert value needs a title here.
    activity.serviceAlert?.let { (type, message) ->
        val title = when (type) {
            Alert.RequestVPNPermission -> "Нужно разрешение на VPN"
            Alert.StartService -> "Не удалось запустить VPN"
        }
        // Closing the dialog clears the alert through setCurrentAlert.
        MessageDialog(title, message.orEmpty()) { activity.setCurrentAlert(null) }
    }
    if (activity.showErrorDialog.value) {
        MessageDialog("Ошибка", activity.errorMessage.value) { activity.showErrorDialog.value = false }
    }
    // Failures of the import dialog below also land here.
    activity.pendingIntentErrorMessage?.let { message ->
        MessageDialog("Не удалось импортировать профиль", message) { activity.pendingIntentErrorMessage = null }
    }
    // onDismissRequest does nothing, so only the buttons close this dialog.
    activity.publicUpdate?.let { update ->
        AlertDialog(
            onDismissRequest = {},
            title = { Text(update.title) },
            text = { Text("${update.message}\nВерсия ${update.versionName}") },
            confirmButton = {
                TextButton(onClick = {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl)))
                }) { Text("Скачать") }
            },
            dismissButton = {
                TextButton(onClick = {
                    if (!update.mandatory) {
                        // Only optional updates record the dismissed version code; a mandatory one
                        // is hidden but not remembered.
                        activity.getSharedPreferences("zooot_public_update", Context.MODE_PRIVATE).edit()
                            .putInt("dismissed_version_code", update.versionCode).apply()
                    }
                    activity.publicUpdate = null
                }) { Text("Позже") }
            },
        )
    }
    if (activity.showImportLocalProfileDialog) {
        AlertDialog(
            onDismissRequest = { activity.showImportLocalProfileDialog = false },
            title = { Text("Импорт профиля") },
            text = {
                OutlinedTextField(
                    value = activity.pendingImportLocalProfileName,
                    onValueChange = { activity.pendingImportLocalProfileName = it },
                    label = { Text("Название") },
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    activity.showImportLocalProfileDialog = false
                    scope.launch {
                        // A failure without a message shows its toString instead.
                        runCatching { activity.importLocalProfile() }.onFailure {
                            activity.pendingIntentErrorMessage = it.message ?: it.toString()
                        }
                    }
                }) { Text("Импортировать") }
            },
            dismissButton = {
                TextButton(onClick = { activity.showImportLocalProfileDialog = false }) { Text("Отмена") }
            },
        )
    }
}

@Composable
private fun MessageDialog(title: String, message: String, onDismiss: () -> Unit) {
    // Tapping outside and pressing OK both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
    )
}

@Composable
private fun Field(state: MutableState<String>, label: String, type: KeyboardType = KeyboardType.Text) {
    // Single-line and full width; the Password type masks the text.
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (type == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = type),
        modifier = Modifier.fillMaxWidth(),
    )
}
