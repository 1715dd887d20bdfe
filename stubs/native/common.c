/*
 * Stand-in for the app's native library "common" (not in this repository; its values are hidden).
 * It exports the seven functions that com.cyrezo.smartcam.common.Environment declares and answers
 * each from a setting: the Java system property app.<name>, else the environment variable
 * APP_<NAME>, else a plain local default. It never holds the real values.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, property));
    if (value != NULL) return value;
    const char *fromEnvironment = getenv(variable);
    return (*env)->NewStringUTF(env, fromEnvironment != NULL ? fromEnvironment : fallback);
}

#define SETTING(function, property, variable, fallback) \
    JNIEXPORT jstring JNICALL Java_com_cyrezo_smartcam_common_Environment_##function(JNIEnv *env, jobject self, jboolean isDebug) { \
        return setting(env, property, variable, fallback); \
    }

/* The base URL keeps the form https://host/: the app pins certificates for that bare host. */
SETTING(getBaseUrl, "app.baseUrl", "APP_BASE_URL", "https://localhost/")
SETTING(getMinioUrl, "app.minioUrl", "APP_MINIO_URL", "https://localhost/")
/* The same setting and default as the local API server in stubs/java/localapi. */
SETTING(getAuthCredential, "api.authCredential", "API_AUTH_CREDENTIAL", "local-auth-credential")
SETTING(getTuyaAppKey, "app.tuyaAppKey", "APP_TUYA_APP_KEY", "local-app-key")
SETTING(getTuyaAppSecret, "app.tuyaAppSecret", "APP_TUYA_APP_SECRET", "local-app-secret")
SETTING(getEzvizKey, "app.ezvizKey", "APP_EZVIZ_KEY", "local-ezviz-key")

JNIEXPORT jstring JNICALL Java_com_cyrezo_smartcam_common_Environment_getEzvizBaseUrl(JNIEnv *env, jobject self) {
    return setting(env, "app.ezvizBaseUrl", "APP_EZVIZ_BASE_URL", "https://localhost/");
}
