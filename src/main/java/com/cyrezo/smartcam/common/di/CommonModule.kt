/*
 * Registers the app's shared dependencies in a Koin module: an encrypted Room database exposed
 * only through its DAO, an OkHttp client with interceptors and certificate pinning, a Retrofit API
 * built on that client, and the data sources and repositories that use them. Koin resolves each
 * get() by type, so the chain runs from the client to ApiServices, then to the remote data
 * sources, then to the repositories, while the DAO feeds LocalDataSource. Singles are built on
 * first request and then shared, and factories are rebuilt on each injection.
 */
package com.cyrezo.smartcam.common.di

import android.content.Context
import androidx.room.Room
import com.cyrezo.smartcam.common.Environment
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.repository.DeviceRepository
import com.cyrezo.smartcam.common.data.repository.GalleryRepository
import com.cyrezo.smartcam.common.data.repository.NotificationRepository
import com.cyrezo.smartcam.common.data.repository.SharedAccountRepository
import com.cyrezo.smartcam.common.data.repository.UserRepository
import com.cyrezo.smartcam.common.data.source.local.LocalDataSource
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.data.source.local.room.SooltanCamDatabase
import com.cyrezo.smartcam.common.data.source.remote.NotificationRemoteDataSource
import com.cyrezo.smartcam.common.data.source.remote.RemoteDataSource
import com.cyrezo.smartcam.common.data.source.remote.UserRemoteDataSource
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.data.source.remote.network.AuthInterceptor
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.smartcam.common.data.source.remote.network.UserAgentInterceptor
import com.cyrezo.smartcam.common.domain.repository.IDeviceRepository
import com.cyrezo.smartcam.common.domain.repository.IGalleryRepository
import com.cyrezo.smartcam.common.domain.repository.INotificationRepository
import com.cyrezo.smartcam.common.domain.repository.ISharedAccountRepository
import com.cyrezo.smartcam.common.domain.repository.IUserRepository
import com.cyrezo.smartcam.common.presentation.gallery_detail.GalleryDetailViewModel
import java.util.concurrent.TimeUnit
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Declared as a top-level value so that application startup can load this module into Koin.
 */
val commonModule = module {
    // A factory builds a new interceptor per injection, but the single OkHttpClient asks only
    // once, so in practice one instance serves all requests.
    factory { AuthInterceptor(get(), androidContext()) }
    factory { UserAgentInterceptor(get()) }
    single {
        UserData(androidContext())
    }
    single {
        // The single holds the DeviceDao and not the database, so anything that calls get() for a
        // DeviceDao, such as LocalDataSource, receives this instance.
        provideRoomDatabase(androidContext())
    }
    single { HostSelectionInterceptor() }
    // Koin matches each get() to a parameter by its type, so the order of these calls does not
    // matter.
    single { provideOkHttpClient(get(), get(), get()) }
    single {
        provideApiServices(get())
    }
    single { LocalDataSource(get()) }
    single { UserRemoteDataSource(get()) }
    single { RemoteDataSource(get()) }
    single { NotificationRemoteDataSource(get()) }
    // Binding to the interface type means consumers must request IUserRepository, because the
    // concrete class is not registered on its own; the same applies to each repository line below.
    single<IUserRepository> { UserRepository(get(), get()) }
    single<IDeviceRepository> { DeviceRepository(get(), get(), get()) }
    single<INotificationRepository> { NotificationRepository(get(), get()) }
    single<ISharedAccountRepository> { SharedAccountRepository(get(), get(), get()) }
    single<IGalleryRepository> { GalleryRepository(get()) }
    factory { GalleryDetailViewModel(get(), get()) }
}

/**
 * SupportFactory makes Room open the file through SQLCipher with the passphrase bytes, so the file
 * stays unreadable without them.
 */
fun provideRoomDatabase(context: Context): DeviceDao {
    val passphrase: ByteArray = SQLiteDatabase.getBytes("DB_PASSPHRASE_PLACEHOLDER".toCharArray())
    val factory = SupportFactory(passphrase)
    return Room.databaseBuilder(context, SooltanCamDatabase::class.java, "sooltancam.db")
        .run {
            // The builder calls inside run change the builder in place, so their ignored return
            // values do not matter, and build() is the value that run returns.
            fallbackToDestructiveMigration()
            // On a schema version change that has no migration, Room drops and recreates the
            // tables, so stored devices are lost.
            openHelperFactory(factory)
            build()
        }.deviceDao()
}

fun provideOkHttpClient(
    userAgentInterceptor: UserAgentInterceptor,
    authInterceptor: AuthInterceptor,
    hostSelectionInterceptor: HostSelectionInterceptor
): OkHttpClient {
    val logging = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    val trimmedHostName = Environment.baseUrl.removePrefix("https://").removeSuffix("/")

    // Pin the API host to these public key hashes
    val certificatePinner = CertificatePinner.Builder()
        .add(trimmedHostName, "sha256/5W0astv5l6R10rA+7Pb98BCwNp7rMjC0kxxNP7/l4/0=")
        .add(trimmedHostName, "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=")
        .add(trimmedHostName, "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=")
        .add(trimmedHostName, "sha256/7jM6G5zc6p9rkcrDaTE2bTp+Vgmdj3TGEuzE+ltYr6g=")
        .add(trimmedHostName, "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=")
        .build()

    // Application interceptors run in the order they are added, so logging sees each request
    // before the auth, user-agent and host interceptors change it, and host selection rewrites it
    // last.
    return OkHttpClient().newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .addInterceptor(authInterceptor)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(hostSelectionInterceptor)
        .certificatePinner(certificatePinner)
        .build()
}

/**
 * Retrofit requires Environment.baseUrl to end with "/", and Gson maps request and response
 * bodies.
 */
fun provideApiServices(okHttpClient: OkHttpClient): ApiServices =
    Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(Environment.baseUrl)
        .build()
        .create(ApiServices::class.java)
