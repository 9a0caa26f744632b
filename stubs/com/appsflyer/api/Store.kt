// Stand-in for the AppsFlyer purchase connector's store names (com.appsflyer.api), which no
// registry serves.
package com.appsflyer.api

enum class Store { GOOGLE }
