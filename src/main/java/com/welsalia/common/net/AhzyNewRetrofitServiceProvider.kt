package com.welsalia.common.net

/**
 * The client of the backend's newer API, on the same address and headers.
 */
class AhzyNewRetrofitServiceProvider : AhzyRetrofitServiceProvider() {

    val ahzyNewApi: AhzyNewApi by lazy { genRetrofitClient(getAhzyBaseUrl()).create(AhzyNewApi::class.java) }
}

/**
 * The backend's newer API; nothing calls it yet.
 */
interface AhzyNewApi
