/*
 * Hosts the Compose UI. The activity draws edge to edge and shows the themed app, which builds a
 * navigation graph that starts at the splash destination. Splash hands its fetched fixtures,
 * banners and setting to the match list route and removes itself from the back stack. A single
 * MatchListViewModel backs the list, settings and detail destinations, so the latter two read what
 * the list loaded. Route fields that are lists or objects travel as URI-encoded JSON through
 * serializableNavType.
 */
package com.tordalia.live

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.tordalia.live.model.Banner
import com.tordalia.live.model.FixturesResponse
import com.tordalia.live.model.MatchApiData
import com.tordalia.live.model.ServerInfo
import com.tordalia.live.model.Setting
import kotlin.reflect.typeOf
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            MainActivityContent()
        }
    }
}

/**
 * The activity's whole content: the app in the Material theme.
 */
@Composable
fun MainActivityContent() {
    MaterialTheme {
        TordaLiaApp()
    }
}

/**
 * Navigation needs a NavType for every MatchListRoute property that is not a primitive. Keys must
 * match the exact KType, nullability included, which is why Setting has its own nullable entry.
 * The map is passed to the MatchListRoute destination below.
 */
val matchListTypeMap = mapOf(
    typeOf<List<MatchApiData>>()   to serializableNavType<List<MatchApiData>>(),
    typeOf<List<Banner>>()         to serializableNavType<List<Banner>>(),
    typeOf<Setting?>()             to serializableNavType<Setting?>(isNullableAllowed = true),
)

@Composable
fun TordaLiaApp() {
    // The view model is obtained here, outside NavHost, so it comes from the activity's
    // ViewModelStoreOwner rather than from a back stack entry. That is what lets every destination
    // below see the same instance.
    val navController = rememberNavController()
    // Shared by all destinations of the graph.
    val matchListViewModel: MatchListViewModel = viewModel()

    // Stable lambda for the NavGraph builder itself
    val builder: NavGraphBuilder.() -> Unit = remember(
        navController,
        matchListViewModel,
    ) {
        {
            // Splash Screen
            composable<SplashRoute> {
                val onSplashComplete = remember(navController) {
                    { fixturesResponse: FixturesResponse ->
                        navController.navigate(
                            MatchListRoute(
                                fixtures = fixturesResponse.fixtures,
                                banners = fixturesResponse.banners,
                                setting = fixturesResponse.setting
                            )
                        ) {
                            // Removing splash inclusively means Back from the list leaves the app
                            // instead of returning to splash.
                            popUpTo(SplashRoute) { inclusive = true }
                        }
                    }
                }
                SplashScreen(onSplashComplete = onSplashComplete)
            }

            // Match List Screen
            composable<MatchListRoute>(
                typeMap = matchListTypeMap,
            ) { backStackEntry ->
                val route = backStackEntry.toRoute<MatchListRoute>()

                // Load the data when the route is provided
                LaunchedEffect(route) {
                    // This runs once per distinct route value, and route equality is structural
                    // since it is a data class, so ordinary recompositions do not reload the data.
                    matchListViewModel.onMatchListRouteProvided(route)
                }

                // The first entry typed "banner" is used, or null if there is none; the popup on
                // the next line is picked the same way.
                val banner = route.banners.firstOrNull { it.type == "banner" }
                val popup = route.banners.firstOrNull { it.type == "popup" }

                val onMatchClick = remember(navController) {
                    { match: MatchApiData ->
                        navController.navigate(MatchDetailRoute(match.id))
                    }
                }
                val onSettingsClick = remember(navController) {
                    {
                        navController.navigate(SettingsRoute)
                    }
                }

                MatchListScreen(
                    viewModel = matchListViewModel,
                    onMatchClick = onMatchClick,
                    banner = banner,
                    popup = popup,
                    setting = route.setting,
                    onSettingsClick = onSettingsClick,
                )
            }
            
            composable<SettingsRoute> {
                // Reads the settings from the ViewModel shared with the match list screen.
                val uiState by matchListViewModel.uiState.collectAsStateWithLifecycle()
                // The setting stays null until the shared state is Success, so the screen must
                // handle a missing setting.
                val setting = (uiState as? MatchListUiState.Success)?.setting

                val onBack: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }

                SettingsScreen(
                    setting = setting,
                    onBack = onBack,
                )
            }
            
            // Match detail Screen
            composable<MatchDetailRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<MatchDetailRoute>()
                val match = matchListViewModel.getMatchById(route.matchId)

                val uiState by matchListViewModel.uiState.collectAsStateWithLifecycle()
                val banner = (uiState as? MatchListUiState.Success)?.banners
                    ?.firstOrNull { it.type == "banner" }

                val onBack: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }

                val onVideoClick = remember(navController) {
                    { server: ServerInfo ->
                        navController.navigate(VideoPlayerRoute(server.streamUrl, server.referer))
                    }
                }

                // If the id is not found in the view model, this destination composes nothing.
                match?.let {
                    MatchDetailScreen(
                        match = it,
                        banner = banner,
                        onBack = onBack,
                        onVideoClick = onVideoClick,
                    )
                }
            }

            // Video player Screen
            composable<VideoPlayerRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<VideoPlayerRoute>()

                val onBack: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }

                VideoPlayerScreen(
                    streamUrl = route.streamUrl,
                    referer = route.referer,
                    onBack = onBack,
                )
            }
        }
    }
    // The builder is remembered on navController and the view model, so NavHost gets the same
    // graph lambda across recompositions.
    NavHost(
        navController = navController,
        startDestination = SplashRoute,
        builder = builder,
    )
}

/**
 * T is stored as a JSON string in Bundles and as URI-encoded JSON in route strings. Reified T lets
 * decodeFromString and encodeToString resolve T's serializer at the call site. ignoreUnknownKeys
 * lets decoding skip JSON fields that T does not declare.
 */
inline fun <reified T : Any?> serializableNavType(
    isNullableAllowed: Boolean = false,
    json: Json = Json { ignoreUnknownKeys = true },
) = object : NavType<T>(isNullableAllowed = isNullableAllowed) {
    // This yields null when the key is absent from the bundle.
    override fun get(bundle: Bundle, key: String): T? =
        bundle.getString(key)?.let { json.decodeFromString<T?>(it) }

    // This decodes the URI before parsing JSON because serializeAsValue URI-encodes it. The two
    // must stay inverse, or characters such as brackets and quotes in the JSON would not survive
    // the route path.
    override fun parseValue(value: String): T =
        json.decodeFromString(Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, json.encodeToString(value))
    }

    override fun serializeAsValue(value: T): String =
        Uri.encode(json.encodeToString(value))
}
