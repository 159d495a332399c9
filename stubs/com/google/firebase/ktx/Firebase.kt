// Stand-in for Firebase's Kotlin entry point, which cannot be had here.
package com.google.firebase.ktx

object Firebase
