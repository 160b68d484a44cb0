package app.session

import com.altarel.life.apps.entity.config.Config
import com.google.gson.reflect.TypeToken as TypedListBase

/**
 * Named subclass that fixes the TypedListBase type argument to List<Config>.
 */
class ConfigListType : TypedListBase<List<Config>>()
