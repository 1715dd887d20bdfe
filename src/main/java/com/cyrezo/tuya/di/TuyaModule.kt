package com.cyrezo.tuya.di

import org.koin.dsl.module

val tuyaModule = module { }

val tuyaViewModelModule = module { }
