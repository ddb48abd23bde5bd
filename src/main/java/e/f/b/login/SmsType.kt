package e.f.b.login

/**
 * What an SMS code is for; value is the type sent to the backend.
 */
enum class SmsType(val value: String) {
    SMS_LOGIN("login"),
    SMS_SET_PWD("resetPwd")
}
