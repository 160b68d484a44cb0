package app.session

import com.altarel.life.apps.entity.config.Config
import com.google.gson.reflect.TypeToken

/**
 * Named subclass that fixes the TypeToken type argument to List<Config>.
 */
class ConfigListType : TypeToken<List<Config>>()
