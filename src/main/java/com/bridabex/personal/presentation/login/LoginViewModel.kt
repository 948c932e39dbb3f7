/*
 * Drives the login screen: it validates credentials, sends an authorization request through
 * AuthorizationUseCases, and publishes each outcome as LoginState on loginState, while navigation
 * goes out on navigationCommands. Every state reads the optional admin-as-user id at the moment it
 * is built. Each operation sets a Working state synchronously, then posts the result from a
 * coroutine in viewModelScope.
 */
package com.bridabex.personal.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.EmailAddress
import com.bridabex.personal.domain.entities.LoginInfoEntity
import com.bridabex.personal.domain.entities.Password
import com.bridabex.personal.domain.entities.UserId
import com.bridabex.personal.domain.usecases.AdminAsUserPasswordAuthorizationRequest
import com.bridabex.personal.domain.usecases.AuthorizationRequest
import com.bridabex.personal.domain.usecases.AuthorizationUseCases
import com.bridabex.personal.domain.usecases.PasswordAuthorizationRequest
import com.bridabex.personal.presentation.common.ErrorMapper
import com.bridabex.personal.presentation.common.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(private val authorizationUseCases: AuthorizationUseCases) : ViewModel() {

    private val mutableLoginState: MutableLiveData<LoginState>

    val loginState: LiveData<LoginState>

    val navigationCommands: SingleLiveEvent<LoginNavigationState>

    /**
     * Null means a normal login; an id makes both the LoginType and the request admin-as-user.
     */
    private var logInAdminAsOtherUser: String? = null

    init {
        mutableLoginState = MutableLiveData()
        loginState = mutableLoginState
        navigationCommands = SingleLiveEvent()
        // Still null here because the field initializer runs before this block, so the first state
        // always reports NormalLogin.
        mutableLoginState.value = LoginState.LoginStateNoData(getLoginType(logInAdminAsOtherUser))
    }

    fun setLogInAdminAsUser(asUserId:String?) {
        // Only states emitted later pick up the new type; the current state is not re-published.
        this.logInAdminAsOtherUser = asUserId
    }

    fun loadLoginState() {

        // Set synchronously, so observers see Working before the coroutine posts a result.
        mutableLoginState.value = LoginState.LoginStateWorking(getLoginType(logInAdminAsOtherUser))
        viewModelScope.launch {
            val loginInfoResponse = authorizationUseCases.getLoginInfo()
            if (loginInfoResponse is SuccessResponse<LoginInfoEntity>) {

                mutableLoginState.postValue(
                    LoginState.LoginStateHasData.fromLoginInfoEntity(
                        getLoginType(logInAdminAsOtherUser),
                        loginInfoResponse.data
                    )
                )

            } else if (loginInfoResponse is FailureResponse<*>) {
                // A failed lookup of stored login info is shown as empty, not as an error.
                mutableLoginState.postValue(
                    LoginState.LoginStateNoData(getLoginType(logInAdminAsOtherUser))
                )
            }
        }
    }

    fun login(email: String, password: String, rememberMe: Boolean) {

        val loginInfoEntity = LoginInfoEntity(EmailAddress(email), Password(password), rememberMe)
        // No request is sent; the echoed data keeps the email and rememberMe but blanks the
        // password, and the two flags mark which field failed.
        if (loginInfoEntity.isValid().not()) {
            mutableLoginState.value = LoginState.LoginStateValidationError(
                getLoginType(logInAdminAsOtherUser),
                LoginData(email, "", rememberMe), loginInfoEntity.isEmailValid(), loginInfoEntity.isPasswordValid()
            )

            return
        }
        mutableLoginState.value = LoginState.LoginStateWorking(getLoginType(logInAdminAsOtherUser))

        viewModelScope.launch{

            // A set id makes an admin-as-user request wrapping it as UserId; null makes a plain
            // password request.
            val request: AuthorizationRequest = logInAdminAsOtherUser?.let{
                AdminAsUserPasswordAuthorizationRequest(
                    loginInfoEntity,
                    UserId(it)
                )
            }
                ?: PasswordAuthorizationRequest(loginInfoEntity)

            val result = authorizationUseCases.authorizeUser(request)
            if (result is SuccessResponse) {

                // Credentials are stored only when rememberMe is set; an unchecked box also clears
                // any earlier saved credentials.
                if (rememberMe) {
                    authorizationUseCases.saveLoginInfo(loginInfoEntity)
                } else {
                    authorizationUseCases.removeLoginInfo()
                }
                // The success state repeats the email but never the password.
                mutableLoginState.postValue(
                    LoginState.LoginStateHasData(
                        getLoginType(logInAdminAsOtherUser),
                        LoginData(
                            email,
                            "",
                            rememberMe
                        )
                    )
                )

                // Navigation follows the state update: a user who has given consent goes to
                // updating personal info, otherwise to the consent step.
                if(result.data.isGDPRConsentGiven){
                    navigationCommands(LoginNavigateToUpdatePersonalInfo)
                }else{
                    navigationCommands(LoginNavigateToGDPRConsent)
                }

            } else if (result is FailureResponse) {
                mutableLoginState.postValue(
                    LoginState.LoginStateError(
                        getLoginType(logInAdminAsOtherUser),
                        ErrorMapper.toUIError(result.error)
                    )
                )
            }
        }
    }

    /**
     * Example: "42" gives AdminLoginAsUser("42"), null gives NormalLogin.
     */
    private fun getLoginType(asUserId:String?) = asUserId?.let{
        LoginType.AdminLoginAsUser(asUserId)
    } ?: LoginType.NormalLogin
}
