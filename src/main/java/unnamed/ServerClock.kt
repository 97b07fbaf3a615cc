package unnamed

import com.garravio.util.Prefs
import java.util.Date

/**
 * The session store: the logged-in user (id, token, phone, name, avatar, due date), kept in Prefs
 * so that a restart of the app stays logged in. The phone stays after a logout, for the next login.
 */
object ServerClock {
    /**
     * Java callers reach the object through instance, which is ServerClock itself.
     */
    @JvmField
    val instance: ServerClock = this

    private const val KEY_USER_ID = "session.userId"
    private const val KEY_TOKEN = "session.token"
    private const val KEY_PHONE = "session.phone"
    private const val KEY_NAME = "session.name"
    private const val KEY_AVATAR = "session.avatar"
    private const val KEY_DUE_DATE = "session.dueDate"

    /**
     * 0 means no user. isLogin also needs a non-empty token, so either alone reads as logged out.
     */
    @JvmStatic
    var userId: Long = 0
        private set

    @JvmStatic
    var token: String = ""
        private set

    @JvmStatic
    var savedPhone: String = ""
        private set

    @JvmStatic
    var userName: String = ""
        set(value) {
            field = value
            Prefs.instance.putString(KEY_NAME, value)
        }

    @JvmStatic
    var avatarUrl: String = ""
        private set

    private var dueDate: Date? = null

    /** Loads the saved session. */
    @JvmStatic
    fun start() {
        val prefs = Prefs.instance
        // A stored id that does not parse as a Long becomes 0, which isLogin reads as logged out.
        userId = prefs.getString(KEY_USER_ID).toLongOrNull() ?: 0
        token = prefs.getString(KEY_TOKEN)
        savedPhone = prefs.getString(KEY_PHONE)
        userName = prefs.getString(KEY_NAME)
        avatarUrl = prefs.getString(KEY_AVATAR)
        // Stored as epoch milliseconds, e.g. Date(1000) is kept as "1000"; a value that does not
        // parse leaves the due date null.
        dueDate = prefs.getString(KEY_DUE_DATE).toLongOrNull()?.let { Date(it) }
    }

    @JvmStatic
    fun isLogin(): Boolean = userId != 0L && token.isNotEmpty()

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    /** A user is logged in, so the tasks waiting for a login may run. */
    @JvmStatic
    fun isAvailable(): Boolean = isLogin()

    @JvmStatic
    fun saveUser(user: UserAccount) {
        val prefs = Prefs.instance
        // The id, token and phone are saved here; the name, avatar and due date setters below save
        // themselves.
        userId = user.id
        token = user.token ?: ""
        savedPhone = user.phone ?: ""
        prefs.putString(KEY_USER_ID, userId.toString())
        prefs.putString(KEY_TOKEN, token)
        prefs.putString(KEY_PHONE, savedPhone)
        userName = user.nickName ?: ""
        saveEndpoint(user.image ?: "")
        setDate(user.predictDay)
    }

    /** Forgets the user; the phone stays. */
    @JvmStatic
    fun logout() {
        val prefs = Prefs.instance
        // KEY_PHONE is left out so the phone survives for the next login. start then reloads every
        // field from what Prefs still hold.
        listOf(KEY_USER_ID, KEY_TOKEN, KEY_NAME, KEY_AVATAR, KEY_DUE_DATE).forEach { prefs.remove(it) }
        start()
    }

    @JvmStatic
    fun reset() = logout()

    @JvmStatic
    fun getName(): String = userName

    @JvmStatic
    fun userName(): String = userName

    /** Keeps the url of the user's avatar. */
    @JvmStatic
    fun saveEndpoint(url: String) {
        avatarUrl = url
        Prefs.instance.putString(KEY_AVATAR, url)
    }

    @JvmStatic
    fun avatarUrl(): String = avatarUrl

    /** Keeps the due date (the expected day of birth). */
    @JvmStatic
    fun setDate(date: Date?) {
        dueDate = date
        // A null date removes the key, so the next start also reads the due date as null.
        if (date == null) Prefs.instance.remove(KEY_DUE_DATE) else Prefs.instance.putString(KEY_DUE_DATE, date.time.toString())
    }

    @JvmStatic
    fun saveDate(date: Date?) = setDate(date)

    @JvmStatic
    fun getDueDate(): Date? = dueDate

    @JvmStatic
    fun currentDate(): Date? = dueDate

    @JvmStatic
    fun now(): Date? = dueDate

    @JvmStatic
    fun birthDate(): Date? = dueDate
}
